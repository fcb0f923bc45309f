package game2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;

/**
 * Editing rules of TextInputField, the field of the log-in form and the text prompts: multi-tap on
 * the number keys, caret moves, deletion, the length limit and direct (full keyboard) input.
 */
public class TextInputRulesTest {
    private static final int KEY_0 = '0';
    private static final int KEY_2 = '2';
    private static final int LEFT = 14;
    private static final int RIGHT = 15;
    private static final int DELETE = 8;

    private TextInputField field;

    @Before
    public void newField() {
        TextInputField.inputActive = false;
        GameScreen2.pointerReleasedFlag = false;
        field = new TextInputField();
    }

    @After
    public void keypadAgain() {
        TextInputField.inputActive = false;
    }

    @Test
    public void repeatedPressesCycleOneCharacterUntilTheTimerOrAnotherKeyCommitsIt() {
        field.handleKey(KEY_0);
        String first = field.getText();
        assertEquals(1, first.length());
        field.handleKey(KEY_0);
        assertEquals(1, field.getText().length());
        assertNotEquals(first, field.getText());
        // the key's set has two characters: a third press wraps to the first
        field.handleKey(KEY_0);
        assertEquals(first, field.getText());

        // another key starts a new character at once
        field.handleKey(KEY_2);
        assertEquals(2, field.getText().length());
        assertEquals(first, field.getText().substring(0, 1));

        // once the repeat time has run out, the same key starts a new character too
        for (int tick = 0; tick < 20; tick++) {
            field.update();
        }
        String before = field.getText();
        field.handleKey(KEY_2);
        assertEquals(3, field.getText().length());
        assertEquals(before, field.getText().substring(0, 2));
    }

    @Test
    public void caretMovesStayInsideTheTextAndEditsHappenAtTheCaret() {
        field.setText("xy");
        field.handleKey(LEFT);
        field.handleKey(KEY_2);
        String text = field.getText();
        assertEquals(3, text.length());
        assertEquals("x", text.substring(0, 1));
        assertEquals("y", text.substring(2));

        field.handleKey(RIGHT);
        field.handleKey(RIGHT);
        field.handleKey(DELETE);
        assertEquals(text.substring(0, 2), field.getText());

        for (int i = 0; i < 4; i++) {
            field.handleKey(LEFT);
        }
        field.handleKey(DELETE);
        assertEquals(text.substring(0, 2), field.getText());

        field.setMaxLength(2);
        field.handleKey(KEY_0);
        assertEquals(text.substring(0, 2), field.getText());
    }

    @Test
    public void aLetterKeySwitchesEveryFieldToDirectInput() {
        field.handleKey('q');
        field.handleKey(KEY_2);
        assertEquals("q2", field.getText());

        TextInputField other = new TextInputField();
        other.handleKey(KEY_2);
        other.handleKey(KEY_2);
        assertEquals("22", other.getText());
    }

    @Test
    public void aDashTypedTwiceAtOnceTurnsIntoTheOtherMarkAndNoLetterIsLost() {
        for (char c : "a-b-c".toCharArray()) {
            field.handleKey(c);
        }
        assertEquals("a-b-c", field.getText());
        field.handleKey(LEFT);
        field.handleKey('-');
        field.handleKey('-');
        assertEquals("a-b-_c", field.getText());
        // a masked field takes no dash, and two of them leave it empty
        TextInputField secret = new TextInputField();
        secret.setInputMode(2);
        secret.handleKey('-');
        secret.handleKey('-');
        assertEquals("", secret.getText());
    }

    @Test
    public void aKeyPressedAgainOnAFullFieldChangesNoLetter() {
        field.setText("xy");
        field.setMaxLength(2);
        field.handleKey(KEY_2);
        field.handleKey(KEY_2);
        assertEquals("xy", field.getText());
    }
}
