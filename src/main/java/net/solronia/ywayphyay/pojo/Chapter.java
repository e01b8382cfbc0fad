package net.solronia.ywayphyay.pojo;

/**
 * One chapter as the server sends it: score is the subject id, note the description.
 */
public class Chapter {

    private int id;
    private String label;
    private String note;
    private int score;
    private int total;

    public int getId() {
        return id;
    }

    public String getLabel() {
        return label;
    }

    public String getNote() {
        return note;
    }

    public int getScore() {
        return score;
    }

    public int getTotal() {
        return total;
    }
}
