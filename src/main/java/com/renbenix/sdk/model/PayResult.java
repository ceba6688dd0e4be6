/*
 * Holds the resultStatus and result strings taken from a raw result map. Other keys are ignored,
 * and a null map leaves both fields null.
 */
package com.renbenix.sdk.model;

import android.text.TextUtils;

import java.util.Map;
import java.util.Set;

/**
 * 封装支付结果
 */
public class PayResult {

	private String resultStatus;
	private String result;
	
	public PayResult(Map rawResult){
		if(rawResult == null){
			return ;
		}
		
		// Values are cast to String, so a non-string value under either key throws
		// ClassCastException.
		for(String key : (Set<String>) rawResult.keySet()){
			if(TextUtils.equals(key, "resultStatus")){
				resultStatus = (String) rawResult.get(key);
			}else if(TextUtils.equals(key, "result")){
				result = (String) rawResult.get(key);
			}
		}
	}
	
	public String getResult() {
		return result;
	}
	
	public String getResultStatus() {
		return resultStatus;
	}

	@Override
	public String toString() {
		return "resultStatus={" + resultStatus + "};result={" + result + "}";
	}
}
