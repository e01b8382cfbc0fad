package net.solronia.ywayphyay.response;

/**
 * The key that first-request returns, which every later request sends.
 */
public class KeyResponse {

    private String key;

    public String getKey() {
        return key;
    }
}
