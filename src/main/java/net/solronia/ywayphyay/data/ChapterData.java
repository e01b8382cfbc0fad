/*
 * Holds one chapter row's values plus a checked flag that the list toggles. The flag is the only
 * field a setter changes after construction.
 */
package net.solronia.ywayphyay.data;

/**
 * A chapter as the chapter list shows it, with whether the user has checked it.
 */
public class ChapterData {

    private int id;
    private String title;
    private int total;
    private String description;
    private int score;
    /**
     * Not a constructor argument, so each new chapter starts unchecked until setChecked is called.
     */
    private boolean checked;

    public ChapterData(int id, String title, int total, String description, int score) {
        this.id = id;
        this.title = title;
        this.total = total;
        this.description = description;
        this.score = score;
    }

    public int getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public String getDescription() {
        return description;
    }

    public boolean isChecked() {
        return checked;
    }

    public void setChecked(boolean checked) {
        this.checked = checked;
    }
}
