package choice;

/**
 * One row of a ChoiceDialog; the list shows its text.
 */
public class ChoiceOption {
    private final String text;

    public ChoiceOption(String text) {
        this.text = text;
    }

    @Override
    public String toString() {
        return text;
    }
}
