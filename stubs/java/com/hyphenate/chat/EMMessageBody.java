// Stand-in for the Hyphenate (Easemob) chat SDK's message body, which no registry serves.
// Written from the app's calls only: the screens read a body through toString().
package com.hyphenate.chat;

/**
 * Content of a message. Its string form is {@code txt:"<text>"} for a text message and
 * {@code cmd:"<action>"} for a command message; the screens cut the first five characters and
 * the closing quote to get the text or action back.
 */
public class EMMessageBody {

    private final String kind;
    private final String content;

    EMMessageBody(String kind, String content) {
        this.kind = kind;
        this.content = content;
    }

    boolean isCmd() {
        return "cmd".equals(kind);
    }

    /** "txt" or "cmd". */
    String kind() {
        return kind;
    }

    /** The text or the action. */
    String content() {
        return content;
    }

    @Override
    public String toString() {
        return kind + ":\"" + content + "\"";
    }
}
