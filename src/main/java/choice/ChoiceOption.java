package choice;

/**
 * One row of a ChoiceDialog; the list shows its text. A video quality option also carries the
 * address of the video in that quality.
 */
public class ChoiceOption {
    private final String text;
    private String url;

    public ChoiceOption(String text) {
        this.text = text;
    }

    public ChoiceOption(String text, String url) {
        this.text = text;
        this.url = url;
    }

    public String getUrl() {
        return url;
    }

    @Override
    public String toString() {
        return text;
    }
}
