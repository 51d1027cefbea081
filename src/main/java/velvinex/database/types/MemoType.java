/*
 * Wraps a text value so it can be compared and shown between a fixed prefix and suffix that are
 * built once, when the class loads, by the decode helper.
 */
package velvinex.database.types;

public class MemoType implements Comparable {
    private String text = null;
    // Suffix (index 0) and prefix (index 1) placed around the text by getStringView
    private static String[] viewParts;

    static {
        String[] parts = new String[2];
        parts[0] = decode("");
        parts[1] = decode("");
        viewParts = parts;
    }

    public MemoType(String text) {
        this.text = text;
    }

    public String getText() {
        return this.text;
    }

    public String toString() {
        return this.text;
    }

    /**
     * Builds prefix, then text, then suffix. A null text is appended as the four characters
     * "null", because StringBuffer.append(String) does that.
     */
    public String getStringView() {
        StringBuffer bfr = new StringBuffer();

        bfr.append(viewParts[1]);
        bfr.append(this.text);
        bfr.append(viewParts[0]);

        return (bfr.toString());
    }

    /**
     * A String argument is compared directly with the text. Any other argument is cast to
     * MemoType, so other types throw ClassCastException. A null text on either side throws
     * NullPointerException.
     */
    public int compareTo(Object o) {
        if (o instanceof String) {
            return (this.text.compareTo((String) o));
        }
        else {
            return (this.text.compareTo(((MemoType) o).getText()));
        }
    }

    /**
     * XORs the character at position i with one of five keys picked by i % 5; for example,
     * position 7 gives 7 % 5 = 2 and uses key 0x1e. The interned result lets equal outputs share
     * one instance.
     */
    private static String decode(String encoded) {
        char[] chars = encoded.toCharArray();

        for (int i = 0; i < chars.length; i++) {
            switch (i % 5) {
                case 0:
                    chars[i] ^= 0x4b;
                    break;
                case 1:
                    chars[i] ^= 0x5b;
                    break;
                case 2:
                    chars[i] ^= 0x1e;
                    break;
                case 3:
                    chars[i] ^= 0x49;
                    break;
                default:
                    chars[i] ^= 0x5c;
                    break;
            }
        }

        return (new String(chars).intern());
    }
}
