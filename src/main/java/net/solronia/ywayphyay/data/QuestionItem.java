package net.solronia.ywayphyay.data;

/**
 * One question as the server sends it and AnswerRecord stores it: score is the chapter id, total the
 * question type, label the question, answer the correct answer, and note, subject, chapter and hint
 * the choices A to D.
 */
public class QuestionItem {

    private int id;
    private int score;
    private String label;
    private String note;
    private String subject;
    private String chapter;
    private String answer;
    private String hint;
    private int total;

    public QuestionItem(int id, int score, String label, String note, String subject, String chapter,
                        String answer, String hint, int total) {
        this.id = id;
        this.score = score;
        this.label = label;
        this.note = note;
        this.subject = subject;
        this.chapter = chapter;
        this.answer = answer;
        this.hint = hint;
        this.total = total;
    }

    public int getId() {
        return id;
    }

    public int getScore() {
        return score;
    }

    public String getLabel() {
        return label;
    }

    public String getNote() {
        return note;
    }

    public String getSubject() {
        return subject;
    }

    public String getChapter() {
        return chapter;
    }

    public String getAnswer() {
        return answer;
    }

    public String getHint() {
        return hint;
    }

    public int getTotal() {
        return total;
    }
}
