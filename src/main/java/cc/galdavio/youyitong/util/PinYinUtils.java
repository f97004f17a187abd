package cc.galdavio.youyitong.util;

/**
 * Pinyin index letters of a text, for lists sorted and indexed by letter.
 */
public class PinYinUtils {

    /**
     * The first letter of the pinyin (or of the letter itself) of each character, e.g. "广州市" gives
     * "GZS" (upper case) or "gzs". A character that has neither gives "#".
     */
    public static String getPYIndexStr(String text, boolean bigCase) {
        StringBuilder sb = new StringBuilder();
        if (text == null) {
            return sb.toString();
        }
        CharacterParser parser = CharacterParser.getInstance();
        for (int i = 0; i < text.length(); i++) {
            String py = parser.getSelling(String.valueOf(text.charAt(i)));
            char c = py.isEmpty() ? '#' : py.charAt(0);
            if ((c >= 'a' && c <= 'z') || (c >= 'A' && c <= 'Z')) {
                sb.append(bigCase ? Character.toUpperCase(c) : Character.toLowerCase(c));
            } else {
                sb.append('#');
            }
        }
        return sb.toString();
    }
}
