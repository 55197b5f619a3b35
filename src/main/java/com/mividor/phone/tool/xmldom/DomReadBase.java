/*
 * Parses an XML string into a DOM once, in the constructor, and keeps only its document element
 * for callers to read or replace. External general and parameter entities are switched off where
 * the parser supports that; otherwise parsing goes ahead with the parser's defaults.
 */
package com.mividor.phone.tool.xmldom;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.io.InputStream;

import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.parsers.ParserConfigurationException;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.xml.sax.SAXException;

/**
 * Dom方式读取XML
 * */
public class DomReadBase {
	
	private Element root;
	
	public DomReadBase(String xmlStr) throws ParserConfigurationException, SAXException, IOException{
		DocumentBuilderFactory factory = DocumentBuilderFactory.newInstance();
		//禁止解析外部实体，解析器不支持这些特性时忽略
		try {
			factory.setFeature("http://xml.org/sax/features/external-general-entities", false);
			factory.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
		} catch (ParserConfigurationException e) {
			//解析器不支持该特性
		}
		DocumentBuilder builder = factory.newDocumentBuilder();
		// The parser receives UTF-8 bytes, so an encoding declared inside the XML should agree
		// with UTF-8.
		InputStream instream = new ByteArrayInputStream(xmlStr.getBytes("UTF-8"));
		Document dom = builder.parse(instream);
		root = dom.getDocumentElement();
	}

	public Element getRoot() {
		return root;
	}

	public void setRoot(Element root) {
		this.root = root;
	}
	
	
}
