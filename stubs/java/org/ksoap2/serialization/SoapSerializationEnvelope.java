/*
 * Part of the ksoap2 stand-in (see org.ksoap2.SoapEnvelope): writes the request envelope and
 * reads the response's body.
 */
package org.ksoap2.serialization;

import android.util.Xml;

import java.io.IOException;
import java.io.InputStream;
import java.io.StringWriter;
import java.util.Map;

import org.ksoap2.SoapEnvelope;
import org.ksoap2.SoapFault;
import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;
import org.xmlpull.v1.XmlSerializer;

public class SoapSerializationEnvelope extends SoapEnvelope
{
	public SoapSerializationEnvelope(int version)
	{
		super(version);
	}

	/** The first child of the response element as text; a fault is thrown. */
	public Object getResponse() throws SoapFault
	{
		if (bodyIn instanceof SoapFault)
		{
			throw (SoapFault) bodyIn;
		}
		// Here the first child's text comes back as a String, or "" if there is none, whereas
		// ksoap2 returns the response object's first property, a SoapPrimitive for simple values,
		// or null when there is none.
		return bodyIn;
	}

	public String write() throws IOException
	{
		SoapObject request = (SoapObject) bodyOut;
		StringWriter out = new StringWriter();
		XmlSerializer xml = Xml.newSerializer();
		xml.setOutput(out);
		xml.startDocument("UTF-8", null);
		xml.setPrefix("soap", ENV);
		xml.setPrefix("ns", request.namespace);
		xml.startTag(ENV, "Envelope").startTag(ENV, "Body").startTag(request.namespace, request.name);
		for (Map.Entry<String, Object> property : request.properties.entrySet())
		{
			xml.startTag("", property.getKey()).text(String.valueOf(property.getValue())).endTag("", property.getKey());
		}
		xml.endTag(request.namespace, request.name).endTag(ENV, "Body").endTag(ENV, "Envelope");
		xml.endDocument();
		return out.toString();
	}

	public void parse(InputStream in) throws IOException, XmlPullParserException
	{
		XmlPullParser xml = Xml.newPullParser();
		xml.setFeature(XmlPullParser.FEATURE_PROCESS_NAMESPACES, true);
		xml.setInput(in, null);
		// Envelope, Body, then the response or fault element
		for (int depth = 0; depth < 3; depth++)
		{
			xml.nextTag();
		}
		if ("Fault".equals(xml.getName()) && ENV.equals(xml.getNamespace()))
		{
			String code = "", text = "";
			while (xml.nextTag() == XmlPullParser.START_TAG)
			{
				String name = xml.getName();
				String value = xml.nextText();
				if (name.equals("faultcode")) code = value;
				else if (name.equals("faultstring")) text = value;
			}
			bodyIn = new SoapFault(code, text);
		}
		else
		{
			bodyIn = xml.nextTag() == XmlPullParser.START_TAG ? xml.nextText() : "";
		}
	}
}
