/*
 * Checks strings with regular expressions through matches(), so the whole input must fit the
 * pattern. Each method returns a ValidationResult holding the match flag and an error message. Two
 * methods carry fixed patterns and messages, and verify takes both from the caller.
 */
package com.calrara.validate;

import android.text.TextUtils;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public final class Validator {
	public static ValidationResult verifyMobileNO(String mobiles){
        // The number must be eleven digits: a three-digit prefix from the listed ranges, then
        // eight more. "13812345678" passes and a twelfth digit fails.
        Pattern p = Pattern.compile("^((13[0-9])|(15[^4,\\D])|(18[0,5-9]))\\d{8}$");    
        Matcher m = p.matcher(mobiles);
        boolean r = m.matches();
        return new ValidationResult(r, "请填写正确的手机号码");
	}

	public static ValidationResult verifyPassword(String pwd) {
		Pattern p = Pattern.compile("^.{6,20}$");    
        Matcher m = p.matcher(pwd);
        boolean r = m.matches();
        return new ValidationResult(r, "密码长度6-20个字符");
	}
	
	public static ValidationResult verify(String inputString,String pattern,String errMessage) {
		
		if(TextUtils.isEmpty(pattern)){
			throw new RuntimeException("pattern can not be empty");
		}
		try {
			Pattern p = Pattern.compile(pattern);    
	        Matcher m = p.matcher(inputString);
	        boolean r = m.matches();
	        return new ValidationResult(r, errMessage);
		} catch (Exception e) {
			throw new RuntimeException("pattern:"+pattern);
		}
	}
}
