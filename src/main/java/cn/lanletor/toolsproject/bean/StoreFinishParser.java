package cn.lanletor.toolsproject.bean;

/**
 * Quick stock-in reply: string describes the goods that differ, empty when none do.
 */
public class StoreFinishParser {

    /**
     * Null rather than empty when the key is missing.
     */
    private String string;

    public String getString() {
        return string;
    }
}
