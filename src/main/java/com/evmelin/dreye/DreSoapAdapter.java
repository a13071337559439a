/*
 * Calls three remote SOAP 1.1 methods in the urn:DRWS_MOBILE namespace through ksoap2, at a URL
 * fixed per instance. Each public string method pairs parameter names with caller values and
 * passes them to getSoapResponse, which builds the request, posts it and returns the response
 * text, or a string starting with "Error:" when the call fails. getAllNewnoteList and
 * getAppModifyInfo first run their string counterparts. They cut the reply into fields only when
 * it contains "status=1", so an error string gives an empty list or null instead of an exception.
 */
package com.evmelin.dreye;

import com.evmelin.dreye.ui.ApkInfo;

import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.ksoap2.SoapEnvelope;
import org.ksoap2.serialization.SoapObject;
import org.ksoap2.serialization.SoapSerializationEnvelope;
import org.ksoap2.transport.AndroidHttpTransport;
import org.xmlpull.v1.XmlPullParserException;

/**
 * dre soap类，
 * 
 * 
 */
public class DreSoapAdapter {
	/**
	 * soap
	 */
	private static final String NAMESPACE = "urn:DRWS_MOBILE";
	/**
	 * dl_newword
	 */
	private static String METHOD_dl_newword = "dl_newword";
	private static String SOAP_ACTION_dl_newword = "#dl_newword";
	/**
	 * check_sid
	 */
	private static String METHOD_check_sid = "check_sid";
	private static String SOAP_ACTION_check_sid = "#check_sid";
	/**
	 * get_update_content
	 */
	private static String METHOD_get_update_content = "get_update_content";
	private static String SOAP_ACTION_get_update_content = "#get_update_content";
	/**
	 * URL
	 */
	private String URL = "http://www.service.example/ews/API/nusoap/intf_mobile.php";

	/**
	 * 初始化
	 * 
	 * @param curUrl
	 */
	public DreSoapAdapter(String curUrl) {
		// Every later request goes to this URL, because each call builds a new transport from it.
		URL = curUrl;
	}

	/**
	 * 得到Soap的回应
	 * 
	 * @param methodName
	 * @param paramNames
	 * @param paramValues
	 * @return
	 */
	private String getSoapResponse(String methodName, String[] paramNames,
			Object[] paramValues) {

		// Names and values are matched by index, so a length mismatch returns an error string
		// before any network access. Each value must be a non-null String, since it is cast to
		// String and re-encoded.
		if (paramNames.length != paramValues.length) {
			return "Error: The count of param error!";
		} else {
			SoapObject request = new SoapObject(NAMESPACE, methodName);
			for (int i = 0; i < paramNames.length; i++) {
				request.addProperty(paramNames[i], toUtfStr((String) paramValues[i]));
			}

			SoapSerializationEnvelope envelope = new SoapSerializationEnvelope(
					SoapEnvelope.VER11);
			envelope.bodyOut = request;

			AndroidHttpTransport androidHttpTransport = new AndroidHttpTransport(
					URL);
			androidHttpTransport.debug = true;

			try {
				// The SOAP action is "#" followed by the method name, e.g. "#check_sid".
				androidHttpTransport.call("#" + methodName, envelope);

				Object returned = envelope.getResponse();
				String strInfo = toUtfStr(returned.toString());
				return strInfo;
			} catch (IOException e) {
				// The class name and the message are joined with no separator, e.g.
				// "Error:java.net.SocketTimeoutException" followed directly by the message text.
				return "Error:" + e.getClass().getName() + e.getMessage();
			} catch (XmlPullParserException e) {
				return "Error:" + e.getClass().getName() + e.getMessage();
			}
		}
	}

	/**
	 * 转码为utf-8
	 * 
	 * @param str
	 * @return
	 */
	private String toUtfStr(String str) {
		String str_ret = null;
		try {
			// Encodes with the platform default charset and decodes those bytes as UTF-8. If UTF-8
			// is reported unsupported, the input is returned unchanged. A null input throws
			// NullPointerException.
			str_ret = new String(str.getBytes(), "UTF-8");
		} catch (UnsupportedEncodingException e) {
			e.printStackTrace();
			str_ret = str;
		}
		return str_ret;
	}

	/**
	 * 得到RE版更新生词表的Soap回应
	 * 
	 * @param procode
	 * @param lastnum
	 * @param dictcode
	 * @return
	 */
	public String getStrNewWordFiles(String procode, String lastnum,
			String dictcode) {

		String[] paramNames = { "p_code", "l_num", "dict" };
		String[] paramValues = { procode, lastnum, dictcode };

		return getSoapResponse(METHOD_dl_newword, paramNames, paramValues);
	}
	
	/**
	 * Parses the dl_newword reply into one map per "name=" record, with String values under name,
	 * cnt, dict, num, date and link. Returns an empty list when the reply lacks "status=1".
	 */
	public List<Map<String, Object>> getAllNewnoteList(String procode, String lastnum, String dictcode) {
		List<Map<String, Object>> newnoteArray = new ArrayList<Map<String, Object>>(0);
		
		String returninfo = getStrNewWordFiles(procode, lastnum, dictcode);
		
		String returninfo_name = "";
		String returninfo_cnt = "";
		String returninfo_dict = "";
		String returninfo_num = "";
		String returninfo_date = "";
		String returninfo_link = "";
		if (returninfo.contains("status=1")) {
			String[] returnlist_first = returninfo.split("name=");
			for(int i=1;i<returnlist_first.length;i++){
				// Each field is the text between its marker and the next one. A chunk that lacks a
				// marker, or ends right after one, throws ArrayIndexOutOfBoundsException, because
				// split drops trailing empty strings.
				returninfo_name = returnlist_first[i].split("; cnt=")[0];
				returninfo_cnt = returnlist_first[i].split("; cnt=")[1].split("; dict=")[0];
				returninfo_dict = returnlist_first[i].split("; cnt=")[1].split("; dict=")[1].split("; num=")[0];
				returninfo_num = returnlist_first[i].split("; cnt=")[1].split("; dict=")[1].split("; num=")[1].split("; date=")[0];
				returninfo_date = returnlist_first[i].split("; cnt=")[1].split("; dict=")[1].split("; num=")[1].split("; date=")[1].split("; link=")[0];
				returninfo_link = returnlist_first[i].split("; cnt=")[1].split("; dict=")[1].split("; num=")[1].split("; date=")[1].split("; link=")[1].split("; ")[0];

				Map<String, Object> map = new HashMap<String, Object>();
				map.put("name", returninfo_name );
				map.put("cnt", returninfo_cnt );
				map.put("dict", returninfo_dict);
				map.put("num", returninfo_num );
				map.put("date", returninfo_date );
				map.put("link", returninfo_link );
				newnoteArray.add(map);
			}
		}
		return newnoteArray;
	}
	

	/**
	 * sid权限校验
	 * @param code
	 * @param sid
	 * @return
	 */
	public String getMacCheckInfo(String code, String sid) {
		
		// Returns the raw check_sid reply, or an error string, without interpreting it.
		String[] paramNames = { "code", "sid" };
		String[] paramValues = { code, sid };

		return getSoapResponse(METHOD_check_sid, paramNames, paramValues);
	}

	
	/**
	 * 得到RE版本更新信息
	 * 
	 * @param p_code
	 * @param type
	 * @param lang
	 * 
	 * @return
	 */
	public String getStrAppModifyInfo(String p_code, String type, String lang) {

		String[] paramNames = { "p_code", "type", "lang" };
		String[] paramValues = { p_code, type, lang };

		return getSoapResponse(METHOD_get_update_content, paramNames,
				paramValues);
	}

	/**
	 * Returns null unless the get_update_content reply contains "status=1". Each field is the text
	 * between the first opening tag and its closing tag, e.g. "<version>2.1</version>" gives
	 * "2.1". A missing tag throws ArrayIndexOutOfBoundsException.
	 */
	public ApkInfo getAppModifyInfo(String p_code, String type, String lang) {
		String strProinfo = getStrAppModifyInfo(p_code,type,lang);
		String appname = "";
		String version = "";
		String language = "";
		String modifydate = "";
		String description = "";
		String apkurl = "";
		ApkInfo apkinfo = null;
		
		if (strProinfo.contains("status=1")) {
			
			appname = strProinfo.split("<name>")[1].split("</name>")[0];
			version = strProinfo.split("<version>")[1].split("</version>")[0];
			language = strProinfo.split("<language>")[1].split("</language>")[0];
			modifydate = strProinfo.split("<date>")[1].split("</date>")[0];
			description = strProinfo.split("<description>")[1].split("</description>")[0];
			apkurl = strProinfo.split("<apkUrl>")[1].split("</apkUrl>")[0];

			apkinfo =  new ApkInfo();
			apkinfo.setAppname(appname );
			apkinfo.setVersion(version);
			apkinfo.setLanguage(language);
			apkinfo.setModifydate(modifydate);
			apkinfo.setDescription(description );
			apkinfo.setApkurl(apkurl);

		}
		return apkinfo;
	}



}
