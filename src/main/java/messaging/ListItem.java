/*
 * A plain holder for a list row's title, icon id and enabled flag; only the enabled flag can
 * change after construction.
 */
package messaging;

public class ListItem {
    private String title;
    private int iconId;
    private Boolean enabled;

    /**
     * title must not be null, since toString() is called on it; enabled is a boxed Boolean and may
     * stay null.
     */
    public ListItem(CharSequence title, int iconId, Boolean enabled) {
        this.title = title.toString();
        this.iconId = iconId;
        this.enabled = enabled;
    }

    public Boolean isEnabled() {
        return enabled;
    }

    public int getIconId() {
        return iconId;
    }

    public String getTitle() {
        return title;
    }

    public void setEnabled(Boolean enabled) {
        this.enabled = enabled;
    }
}
