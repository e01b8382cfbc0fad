/*
 * Holds the chapter list of a chapters reply from the server.
 */
package net.solronia.ywayphyay.response;

import java.util.List;

import net.solronia.ywayphyay.pojo.Chapter;

public class ChapterResponse {

    private List<Chapter> chapters;

    public List<Chapter> getChapters() {
        return chapters;
    }
}
