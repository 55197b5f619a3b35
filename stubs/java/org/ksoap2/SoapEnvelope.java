/*
 * Stand-in for the ksoap2-android library's org.ksoap2.SoapEnvelope (no registry this build uses
 * serves ksoap2). Only the members the app calls: the SOAP 1.1 version constant and the body
 * objects sent and received.
 */
package org.ksoap2;

public class SoapEnvelope {
	/** SOAP 1.1 */
	public static final int VER11 = 110;

	/** SOAP 1.1 envelope namespace */
	public static final String ENV = "http://schemas.xmlsoap.org/soap/envelope/";

	/** The body object sent (a SoapObject). */
	public Object bodyOut;

	/** The first element of the received body, as a DOM element. */
	public Object bodyIn;

	public SoapEnvelope(int version) {
	}
}
