/*
 * Stand-in for the ksoap2 library (org.ksoap2), which no registry here serves: only the members
 * that DreSoapAdapter calls, doing SOAP 1.1 over HTTP for real.
 */
package org.ksoap2;

public class SoapEnvelope
{
	public static final int VER11 = 110;
	public static final String ENV = "http://schemas.xmlsoap.org/soap/envelope/";

	/** The request's body element, a SoapObject. */
	public Object bodyOut;
	/** The response's value, or the SoapFault the server answered with. */
	public Object bodyIn;

	public SoapEnvelope(int version)
	{
	}
}
