/*
 * Holds one message type together with either a byte stream being written or one being read. The
 * one-argument constructor sets up a writable buffer, filled through getDataOutput and read back
 * with getBytes. The two-argument constructor wraps the given bytes for reading through
 * getDataInput. close shuts whichever data stream exists.
 */
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;

public final class PacketBuffer
{

    public PacketBuffer()
    {
        // This constructor creates no streams, so all three getters have nothing to work with on
        // such an instance.
        outBuffer = null;
        dataOut = null;
        inBuffer = null;
        dataIn = null;
    }

    public PacketBuffer(byte type)
    {
        outBuffer = null;
        dataOut = null;
        inBuffer = null;
        dataIn = null;
        this.type = type;
        // Only this constructor creates outBuffer, so getBytes needs an instance built this way.
        outBuffer = new ByteArrayOutputStream();
        dataOut = new DataOutputStream(outBuffer);
    }

    public PacketBuffer(byte type, byte data[])
    {
        outBuffer = null;
        dataOut = null;
        inBuffer = null;
        dataIn = null;
        this.type = type;
        inBuffer = new ByteArrayInputStream(data);
        dataIn = new DataInputStream(inBuffer);
        GameLoop.bytesEqual(type, data);
    }

    public final byte[] getBytes()
    {
        return outBuffer.toByteArray();
    }

    public final DataInputStream getDataInput()
    {
        return dataIn;
    }

    public final DataOutputStream getDataOutput()
    {
        return dataOut;
    }

    public final void close()
    {
        try
        {
            // Input is closed first. If that close throws, the catch skips closing the output.
            if(dataIn != null)
                dataIn.close();
            if(dataOut == null)
                return;
            dataOut.close();
        }
        catch(IOException ignored) { }
    }

    public byte type;
    private ByteArrayOutputStream outBuffer;
    private DataOutputStream dataOut;
    private ByteArrayInputStream inBuffer;
    private DataInputStream dataIn;

    public static void cinitclone()
    {
    }

    public static void clears()
    {
    }

    static 
    {
        Static.regClass(128);
        cinitclone();
    }
}
