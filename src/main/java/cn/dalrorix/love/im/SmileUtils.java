/*
 * Turns emoticon codes in text into inline images. A static block maps each code in CODES to the
 * drawable name "ee_" plus its 1-based position; getSmiledText finds bracketed candidates with
 * CODE_PATTERN, looks each up in that map and resolves the name to a drawable resource shown in
 * place of the text; containsKey tests a code against the same map.
 */
package cn.dalrorix.love.im;

import android.content.Context;
import android.text.Spannable;
import android.text.style.ImageSpan;

import java.util.HashMap;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Emoticon codes and their drawables. Field ee_N holds the code typed for drawable/ee_N; a code is
 * 2 or 3 characters (no brackets) inside square brackets.
 */
public class SmileUtils {

    public static final String ee_1 = "[:)]";
    public static final String ee_2 = "[:D]";
    public static final String ee_3 = "[;)]";
    public static final String ee_4 = "[:o]";
    public static final String ee_5 = "[:p]";
    public static final String ee_6 = "[8)]";
    public static final String ee_7 = "[:@]";
    public static final String ee_8 = "[:s]";
    public static final String ee_9 = "[:$]";
    public static final String ee_10 = "[:(]";
    public static final String ee_11 = "[:'(]";
    public static final String ee_12 = "[:|]";
    public static final String ee_13 = "[^^]";
    public static final String ee_14 = "[-_-]";
    public static final String ee_15 = "[zz]";
    public static final String ee_16 = "[:*]";
    public static final String ee_17 = "[><]";
    public static final String ee_18 = "[T_T]";
    public static final String ee_19 = "[@@]";
    public static final String ee_20 = "[:x]";
    public static final String ee_21 = "[o_o]";
    public static final String ee_22 = "[^_^]";
    public static final String ee_23 = "[=)]";
    public static final String ee_24 = "[:/]";
    public static final String ee_25 = "[<3]";
    public static final String ee_26 = "[</3]";
    public static final String ee_27 = "[**]";
    public static final String ee_28 = "[xD]";
    public static final String ee_29 = "[:v]";
    public static final String ee_30 = "[B)]";
    public static final String ee_31 = "[:L]";
    public static final String ee_32 = "[O:)]";
    public static final String ee_33 = "[>:(]";
    public static final String ee_34 = "[8|]";
    public static final String ee_35 = "[#)]";

    /**
     * Order matters: the entry at index i becomes drawable ee_(i+1), so CODES[10], "[:'(]", maps
     * to ee_11; reordering or skipping entries sends codes to the wrong pictures.
     */
    private static final String[] CODES = {
            ee_1, ee_2, ee_3, ee_4, ee_5, ee_6, ee_7, ee_8, ee_9, ee_10, ee_11, ee_12,
            ee_13, ee_14, ee_15, ee_16, ee_17, ee_18, ee_19, ee_20, ee_21, ee_22, ee_23, ee_24,
            ee_25, ee_26, ee_27, ee_28, ee_29, ee_30, ee_31, ee_32, ee_33, ee_34, ee_35
    };

    /**
     * An opening bracket, two or three characters that are not brackets, and a closing bracket; a
     * code with a longer inside is never found. In "[[:)]" the first bracket cannot start a match,
     * so the match is "[:)]" at positions 1 to 5.
     */
    private static final Pattern CODE_PATTERN = Pattern.compile("\\[[^\\[\\]]{2,3}\\]");

    /**
     * Code to drawable name.
     */
    private static final Map<String, String> EMOTICONS = new HashMap<String, String>();

    static {
        for (int i = 0; i < CODES.length; i++) {
            EMOTICONS.put(CODES[i], "ee_" + (i + 1));
        }
    }

    /**
     * The text with every known code shown as its drawable.
     */
    public static Spannable getSmiledText(Context context, CharSequence text) {
        Spannable spannable = Spannable.Factory.getInstance().newSpannable(text);
        Matcher matcher = CODE_PATTERN.matcher(spannable);
        while (matcher.find()) {
            String resName = EMOTICONS.get(matcher.group());
            // Bracketed text that is no known code, such as "[ab]", stays plain text.
            if (resName == null) {
                continue;
            }
            int resId = context.getResources().getIdentifier(resName, "drawable", context.getPackageName());
            // getIdentifier returns 0 when no drawable of that name exists, so the code is left as
            // text instead of getting an invalid resource.
            if (resId != 0) {
                // Spans leave the characters unchanged, so later match positions stay valid;
                // "[:)][:D]" gets spans over 0 to 4 and 4 to 8.
                spannable.setSpan(new ImageSpan(context, resId), matcher.start(), matcher.end(),
                        Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
        }
        return spannable;
    }

    /**
     * Needs the full code with brackets: "[:)]" is found, ":)" is not.
     */
    public static boolean containsKey(String key) {
        return EMOTICONS.containsKey(key);
    }
}
