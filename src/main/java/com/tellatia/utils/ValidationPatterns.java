package com.tellatia.utils;

import java.util.regex.Pattern;

/**
 * 输入校验规则, used with MaterialEditText.validate(rule) / addValidator(rule).
 */
public class ValidationPatterns {

    /**
     * A regular expression the whole text must match, plus the message shown when it does not.
     * Empty text never passes.
     */
    public static class Rule {
        private final Pattern pattern;
        private final String errorMessage;

        public Rule(String regex, String errorMessage) {
            this.pattern = Pattern.compile(regex);
            this.errorMessage = errorMessage;
        }

        public boolean validate(CharSequence text, boolean isEmpty) {
            return !isEmpty && text != null && pattern.matcher(text).matches();
        }

        public boolean matches(CharSequence text, boolean isEmpty) {
            return validate(text, isEmpty);
        }

        public String getErrorMessage() {
            return errorMessage;
        }
    }

    /** 11 位手机号 */
    public static final Rule phoneRule = new Rule("1\\d{10}", "请输入正确的手机号");

    public static final Rule passwordRule = new Rule("\\S{6,16}", "密码为 6-16 位字符");

    public static final Rule imeiRule = new Rule("[0-9a-fA-F]{14,16}", "IMEI 码无效");

    public static final Rule emailRule = new Rule("[\\w.+-]+@[\\w-]+(\\.[\\w-]+)+", "请输入正确的 Email");

    public static final Rule titleRule = new Rule("(?s)\\s*\\S.{0,19}", "标题不能为空, 最多 20 个字");

    public static final Rule contentRule = new Rule("(?s)\\s*\\S.{0,199}", "内容不能为空, 最多 200 个字");
}
