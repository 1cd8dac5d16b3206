/*
 * Checks phone numbers and passwords typed into forms. The methods that take a Context show a
 * toast naming the first problem they find and return whether the input passed.
 */
package unnamed;

import android.content.Context;

import com.zenravio.art.R;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class InputValidator {

    public static boolean validatePhone(Context context, String phone) {
        boolean match = false;
        if (StringUtils.isEmpty(phone)) {
            ToastUtil.show(context, "请输入手机号");
            match = false;
        } else {
            // The pattern needs a 1 followed by exactly ten more digits, 11 in all, and ^ and $
            // anchor it, so find() here acts as a full match.
            Pattern pattern = Pattern.compile("^[1]([0-9]{2})[0-9]{8}$");
            Matcher matcher = pattern.matcher(phone);
            match = matcher.find();
            if (!match) {
                ToastUtil.show(context, "请输入正确的手机号码");
            }
        }
        return match;
    }

    public static boolean isValidPassword(String pass) {
        // Only 6 to 16 ASCII letters or digits pass: five characters fail, and so does any symbol
        // or space.
        return matchesPattern("^[0-9a-zA-Z]{6,16}$", pass);
    }

    private static boolean matchesPattern(String regex, String str) {
        Pattern pattern = Pattern.compile(regex);
        // Pattern.matcher throws on null, and validatePassword calls this only after its empty
        // check.
        Matcher matcher = pattern.matcher(str);
        return matcher.matches();
    }

    public static boolean validatePassword(Context context, String password) {
        boolean match = false;
        if (StringUtils.isEmpty(password)) {
            ToastUtil.show(context,"请输入您的密码");
            match = false;
        } else if (!isValidPassword(password)) {
            ToastUtil.show(context,context.getResources().getString(R.string.register_phone_input_pwd));
            match = false;
        } else {
            match = true;
        }
        return match;
    }
}
