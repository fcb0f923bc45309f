package game2;

/**
 * The texts of the user interface: labels, titles, notices and a few tables of them. Like every
 * other string of this source the texts are hidden, so the set loadSet loads is blank: every
 * String is "" and every table holds "" at each index the code reads.
 */
public final class Resources {
    public static String backIcon;
    public static String backLabel;
    public static String back;
    public static String blankLabel;
    public static String blankText;
    public static String buttonLabel;
    public static String cancelLabel;
    public static String cancelText;
    public static String centerLabel;
    public static String clearDataLabel;
    public static String close;
    public static String codeInputTitle;
    public static String confirmLabel;
    public static String confirmNumberText;
    public static String confirmSecretLabel;
    public static String confirmTitle;
    public static String connectingMessage;
    public static String continueLabel;
    public static String daysLabel;
    public static String declinedFormat;
    public static String defaultMessage;
    public static String defaultTitle;
    public static String deleteLabel;
    public static String disableOptionLabel;
    public static String emptyInputText;
    public static String emptyNameMessage;
    public static String emptyRetypeMessage;
    public static String emptySecretMessage;
    public static String enableOptionLabel;
    public static String exitLabel;
    public static String exitQuestion;
    public static String footerFirst;
    public static String footerSecond;
    public static String hoursLabel;
    public static String invalidAmountText;
    public static String invalidCharMessage;
    public static String invalidLevelText;
    public static String invalidNumberText;
    public static String leaveLabel;
    public static String leavePromptText;
    public static String loginLabel;
    public static String loginShortLabel;
    public static String markerLegend;
    public static String menuTitle;
    public static String message;
    public static String minutesLabel;
    public static String monthsLabel;
    public static String moreLabel;
    public static String nameFormTitle;
    public static String nameLabel;
    public static String nameTooShortMessage;
    public static String nextLabel;
    public static String notNumberText;
    public static String notice88823;
    public static String notice88824;
    public static String notice88825;
    public static String notice88826;
    public static String notice88827;
    public static String notice88828;
    public static String okLabel;
    public static String okText;
    public static String optionA;
    public static String optionB;
    public static String optionC;
    public static String optionD;
    public static String registerLabel;
    public static String registeringMessage;
    public static String remove;
    public static String retryLabel;
    public static String retypeLabel;
    public static String retypeShortLabel;
    public static String secretLabel;
    public static String secretMismatchMessage;
    public static String secretShortLabel;
    public static String selectLabel;
    public static String sendConfirmMessage;
    public static String sendingMessage;
    public static String settingSavedMessage;
    public static String soundQuestion;
    public static String submitLabel;
    public static String switchViewLabel;
    public static String titleText;
    public static String toggleActiveLabel;
    public static String toggleLabel;
    public static String tooShortText;
    public static String unsetTimeText;
    public static String unvisitedText;
    public static String valueTooSmallText;
    public static String weeksLabel;
    public static String yesLabel;

    // The tables, with the lengths their readers index: ItemSelector reads characterLabels 0-1,
    // GameScreen 2 columns of 4 rows (its layoutTable) and 3 option rows, NavigationHistory 2 or 4
    // titles, MenuCommands gr[7], TextBuffer markers 0-6, MenuScreen 2 menu lines, MenuScreen2
    // registerNoticeParts 0-1 and the tips in turn, Actor typeLabels 1-3.
    public static String[] characterLabels;
    public static String[] columnNames;
    public static String[] extraTitles;
    public static String[] gr;
    public static String[] homeTitles;
    public static String[] markers;
    public static String[] menuLines;
    public static String[] menuTitles;
    public static String[] optionRows;
    public static String[] registerNoticeParts;
    public static String[][] rowNames;
    public static String[] subTitles;
    public static String[] statNames;
    public static String[] tips;
    public static String[] typeLabels;

    /** Sent to the server with the client's details (PacketSender.sendClientInfo). */
    public static int language;
    /** What ItemSelector passes to GameScreen2.openLink. */
    public static int linkTarget;

    static {
        loadSet(0);
    }

    /**
     * Loads text set n; MenuScreen3 loads set 0 when a server is chosen. The texts are hidden, so
     * every set is the blank one.
     */
    public static void loadSet(int n) {
        backIcon = backLabel = back = blankLabel = blankText = buttonLabel = cancelLabel
                = cancelText = centerLabel = clearDataLabel = close = codeInputTitle = confirmLabel
                = confirmNumberText = confirmSecretLabel = confirmTitle = connectingMessage
                = continueLabel = daysLabel = declinedFormat = defaultMessage = defaultTitle
                = deleteLabel = disableOptionLabel = emptyInputText = emptyNameMessage
                = emptyRetypeMessage = emptySecretMessage = enableOptionLabel = exitLabel
                = exitQuestion = footerFirst = footerSecond = hoursLabel = invalidAmountText
                = invalidCharMessage = invalidLevelText = invalidNumberText = leaveLabel
                = leavePromptText = loginLabel = loginShortLabel = markerLegend = menuTitle
                = message = minutesLabel = monthsLabel = moreLabel = nameFormTitle = nameLabel
                = nameTooShortMessage = nextLabel = notNumberText = notice88823 = notice88824
                = notice88825 = notice88826 = notice88827 = notice88828 = okLabel = okText
                = optionA = optionB = optionC = optionD = registerLabel = registeringMessage
                = remove = retryLabel = retypeLabel = retypeShortLabel = secretLabel
                = secretMismatchMessage = secretShortLabel = selectLabel = sendConfirmMessage
                = sendingMessage = settingSavedMessage = soundQuestion = submitLabel
                = switchViewLabel = titleText = toggleActiveLabel = toggleLabel = tooShortText
                = unsetTimeText = unvisitedText = valueTooSmallText = weeksLabel = yesLabel = "";
        characterLabels = blanks(2);
        columnNames = blanks(2);
        extraTitles = blanks(2);
        gr = blanks(8);
        homeTitles = blanks(2);
        markers = blanks(7);
        menuLines = blanks(2);
        menuTitles = blanks(2);
        optionRows = blanks(3);
        registerNoticeParts = blanks(2);
        rowNames = new String[][] {blanks(4), blanks(4)};
        subTitles = blanks(4);
        statNames = blanks(4);
        tips = blanks(1);
        typeLabels = blanks(4);
    }

    /**
     * The template followed by the value. The templates are hidden, so no placeholder inside one
     * can be known; the value is put after it.
     */
    public static String format(String template, String value) {
        return template + value;
    }

    private static String[] blanks(int length) {
        String[] texts = new String[length];
        for (int i = 0; i < length; i++) {
            texts[i] = "";
        }
        return texts;
    }
}
