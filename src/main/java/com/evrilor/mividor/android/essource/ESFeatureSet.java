/*
 * Parses a feature query response in JSON into an ESFeatureSet that holds one ESFeatureRecord per
 * FID and a field map shared by all records. esFeatureSetFromJson walks Jackson tokens in a single
 * pass: TotalCount goes into the static m_recCount, and each SFEleArray element supplies field
 * names, types, attribute values and line, point or region geometry. A record begins at FID and is
 * stored only when its ftype key is read, so ftype must follow that element's FID and geometry.
 * Empty text, a root that is not an object, or name and type lists of different sizes give null.
 */
package com.evrilor.mividor.android.essource;

import com.evrilor.mividor.android.geometry.Point;
import com.evrilor.mividor.android.geometry.Polygon;
import com.evrilor.mividor.android.geometry.Polyline;
import com.evrilor.mividor.android.map.FeatureSet;
import com.evrilor.mividor.attr.Field;
import com.evrilor.mividor.attr.FieldType;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.codehaus.jackson.JsonFactory;
import org.codehaus.jackson.JsonParseException;
import org.codehaus.jackson.JsonParser;
import org.codehaus.jackson.JsonToken;

public class ESFeatureSet extends FeatureSet
{
	/**
	 * Static, so every instance sees the last parsed TotalCount, and each parse overwrites it.
	 */
	static long m_recCount;
	/**
	 * Records are keyed by FID; a repeated FID replaces the earlier record.
	 */
	Map<Integer,ESFeatureRecord> m_feaRcd=new HashMap<Integer,ESFeatureRecord>();
	Map<String,Field> m_fieldMap=new HashMap<String,Field>();
	/**
	 * Gives the same result as esFeatureSetFromJson, typed as the base FeatureSet.
	 */
	public static  FeatureSet fromJson(String content) throws JsonParseException, IOException 
	{
		
		return esFeatureSetFromJson(content);
	
	}

	public static long getM_recCount() {
		return m_recCount;
	}

	public static void setM_recCount(long m_recCount) {
		ESFeatureSet.m_recCount = m_recCount;
	}

	public Map<String,Field> getM_fieldMap() {
		return m_fieldMap;
	}

	public void setM_fieldMap(Map<String, Field> m_fieldMap) {
		this.m_fieldMap = m_fieldMap;
	}
	public static ESFeatureSet esFeatureSetFromJson(String jsonText) throws JsonParseException, IOException 
	{
		ESFeatureRecord feaRcd=null;
		List<ESGraphic> m_grahic=null;
		Map<String,String> m_fmap=null;
		java.util.List<String> fldNameList= new ArrayList<String>();
		java.util.List<String> fldtypeList= new ArrayList<String>();
		java.util.List<Point> m_ptList=new ArrayList<Point>();
		java.util.List<Polyline> m_plineList=new ArrayList<Polyline>();
		java.util.List<Polygon> m_polyList=new ArrayList<Polygon>();
		 ESFeatureSet  m_esfsSet=new ESFeatureSet();
		 JsonParser  parser;
		 String fldnameString;
		 String fldtypeString;
		 Field m_field;
		 // m_fldFlg indexes fldNameList and fldtypeList and, like those lists, is never reset, so
		 // the k-th attribute value read in the whole text pairs with the k-th name and type
		 // appended in the whole text.
		 Integer m_oid=0;
		 Integer m_fldFlg=0;
		 // x and y carry over between dots, so a dot without y keeps the previous dot's y.
		 double x=0,y=0;
		
		//删除json中就有的\字符和判断字符串首位是否有“
		if (jsonText.length()>0)
		{
			
				// Strips the quotes around string-wrapped JSON, then removes every backslash in it so
				// escaped quotes become real quotes.
				if (jsonText.startsWith("\"")&&jsonText.endsWith("\""))
				{
					jsonText = jsonText.substring(1, jsonText.length()-1);;
					jsonText=jsonText.replace("\\", "");
				}
		
		JsonFactory f = new JsonFactory();
		
		 parser=f.createJsonParser(jsonText);
		 
	 // The root must be an object; anything else returns null.
	 if(parser.nextToken()==JsonToken.START_OBJECT)
	 {
		 while(parser.nextToken()!=JsonToken.END_OBJECT)
		 {
			 // Array branches below are reached twice, first on the FIELD_NAME token and then on
			 // the value, because Jackson also reports the field name on a START_ARRAY or
			 // START_OBJECT value. The array tests pass only on the second visit.
			 String k=parser.getCurrentName();
			 if("TotalCount".equalsIgnoreCase(k))
			 {
				 parser.nextToken();
				 String s=parser.getText();
				 // parseLong on the token text accepts TotalCount as a number or as a numeric
				 // string; any other text throws NumberFormatException.
				 m_recCount=Long.parseLong(s);
			 }else
				 if("SFEleArray".equalsIgnoreCase(k))
				 {
					 if(parser.getCurrentToken()==JsonToken.START_ARRAY)
					 {
						 while(parser.nextToken()!=JsonToken.END_ARRAY)
						 {
							 String fieldName=parser.getCurrentName();
							 // FID begins a new record with fresh attribute and graphic
							 // containers, which the later keys of the element fill.
							 if("FID".equalsIgnoreCase(fieldName))
							 {
								 parser.nextToken();
								  m_oid=parser.getIntValue();
								  feaRcd=new ESFeatureRecord();
								  m_fmap=new HashMap<String,String>();
								  m_grahic=new ArrayList<ESGraphic>();
							 }
							 if("FldName".equalsIgnoreCase(fieldName))
							 {
								 if(parser.getCurrentToken()==JsonToken.START_ARRAY)
								 {		
									 while(parser.nextToken()!=JsonToken.END_ARRAY)
									 {
										 fldNameList.add(parser.getText());
									 }
								 }
							 }
							 if("FldType".equalsIgnoreCase(fieldName))
							 {
								 if(parser.getCurrentToken()==JsonToken.START_ARRAY)
								 {
									 while(parser.nextToken()!=JsonToken.END_ARRAY)
									 {
										 fldtypeList.add(parser.getText());
									 }
								 }
							 }
							 if("AttValue".equalsIgnoreCase(fieldName))
							 {
								 if(parser.getCurrentToken()==JsonToken.START_ARRAY)
								 {
								    //一条记录属性值
									 while(parser.nextToken()!=JsonToken.END_ARRAY)
									 {
										 // Checked for every value: differing name and type counts
										 // end the whole parse with null, discarding records
										 // already read.
										 if(fldNameList.size()!=fldtypeList.size())
										 {
											 //异常
											 return null;
										 }
										 fldnameString=fldNameList.get(m_fldFlg);
										 m_field=new Field();
										 m_field.setFieldName( fldNameList.get(m_fldFlg));
										 fldtypeString=fldtypeList.get(m_fldFlg);
										 // Type names match in any letter case: double and float
										 // map to fldDouble, str and the date and time names to
										 // fldStr, the integer names to fldLong, and anything else
										 // to fldUnknown.
										 if("double".equalsIgnoreCase((fldtypeString))||"float".equalsIgnoreCase((fldtypeString)))
										 {
											 m_field.setFieldType(FieldType.fldDouble);
										 }else
										 	 if("str".equalsIgnoreCase((fldtypeString))||"time".equalsIgnoreCase((fldtypeString))||"timestamp".equalsIgnoreCase((fldtypeString))||"date".equalsIgnoreCase((fldtypeString)))
											 {
											 
												 m_field.setFieldType(FieldType.fldStr);
											 }else
												 if("byte".equalsIgnoreCase((fldtypeString))||"short".equalsIgnoreCase((fldtypeString))||"long".equalsIgnoreCase((fldtypeString))||"int64".equalsIgnoreCase((fldtypeString))||"numberic".equalsIgnoreCase((fldtypeString)))
												 {
													 m_field.setFieldType(FieldType.fldLong);
												 }else
												 {
													 m_field.setFieldType(FieldType.fldUnknown);
												 }
										 
										 // The field map is shared by all records, so a name seen
										 // again has its Field replaced with the latest type.
										 m_esfsSet.m_fieldMap.put(fldnameString, m_field);
										 // Values are stored as token text whatever the field
										 // type, e.g. 3.5 as "3.5".
										 m_fmap.put(fldnameString,parser.getText());
										 m_fldFlg++;
									 }
									 feaRcd.setM_rcd(m_fmap);
								 }
									
							 }
							 if("LinGeom".equalsIgnoreCase(fieldName))
							 {
								 if(parser.getCurrentToken()==JsonToken.START_ARRAY)
								 {
					
									 while(parser.nextToken()!=JsonToken.END_ARRAY)
									 {
										 
										 // Dots from every arc of one line element collect in
										 // m_ptList and become a single polyline path.
										 if("Arcs".equalsIgnoreCase(parser.getCurrentName()))
											 
										 {
											 if(parser.getCurrentToken()==JsonToken.START_ARRAY)
											 {
												 
												 while(parser.nextToken()!=JsonToken.END_ARRAY)
												 {
													 if("Dots".equalsIgnoreCase(parser.getCurrentName()))
													 {
														 if(parser.getCurrentToken()==JsonToken.START_ARRAY)
														 {
															
															 while(parser.nextToken()!=JsonToken.END_ARRAY)
															 {
																
																 if("x".equalsIgnoreCase(parser.getCurrentName()))
																 { 
																	 
																	 parser.nextToken();
																	 x=parser.getDoubleValue();
																	 
																	 
																 }
																 if("y".equalsIgnoreCase(parser.getCurrentName()))
																 { 
																	 
																	
																	 parser.nextToken();
																	 y=parser.getDoubleValue();
																	
																	 
																 }
																 // A dot is added when its object closes, using the x
																 // and y read last.
																 if(parser.getCurrentToken()==JsonToken.END_OBJECT)
																 { 
																	 Point l_p=new Point(x,y);
																	 
																	 m_ptList.add(l_p);
																	
																	 
																 }
															   
															  
															 }
														 }
													 }
												 }
											 };
										 };
										 // This code runs on every token of the LinGeom array but
										 // finds points only just after an Arcs array has been
										 // read. It then draws a path from the first dot through
										 // the rest in order and clears the list for the next
										 // line.
										 Integer sFlg=0;
										 Polyline polyln=new Polyline();
										 if(m_ptList.size()>0)
										 {
											 polyln.startPath(m_ptList.get(0));
											
											 for(sFlg=1;sFlg<m_ptList.size();sFlg++)
											 {
												 polyln.lineTo(m_ptList.get(sFlg));
												 
											 }
											 ESGraphic graphic=new ESGraphic();
											 graphic.setGeometry(polyln);
											 m_grahic.add(graphic);
											 feaRcd.setM_grahic(m_grahic);
											m_ptList.clear();
										 }
									 }
									
								 }
							 }
							 if("PntGeom".equalsIgnoreCase(fieldName))
							 {
								 if(parser.getCurrentToken()==JsonToken.START_ARRAY)
								 {
										
									 while(parser.nextToken()!=JsonToken.END_ARRAY)
									 {
										 
										 if("x".equalsIgnoreCase(parser.getCurrentName()))
										 { 
											
											 parser.nextToken();
											 x=parser.getDoubleValue();
											
											 
										 }
										 if("y".equalsIgnoreCase(parser.getCurrentName()))
										 { 
											
											
											 parser.nextToken();
											 y=parser.getDoubleValue();
											
										 }
										 // GID completes a point: its value token is skipped and
										 // the current x and y become a point.
										 if("GID".equalsIgnoreCase(parser.getCurrentName()))
										 { 
											
											
											 parser.nextToken();
											 Point l_p=new Point(x,y);
											 
											 m_ptList.add(l_p);
										 }
									 }
									 ESGraphic graphic=new ESGraphic();
									// Only the first collected point becomes a graphic; any
									// further points from the same PntGeom array are dropped when
									// the list is cleared.
									if(m_ptList.size()>0)
									{
									 graphic.setGeometry(m_ptList.get(0));
									 m_grahic.add(graphic);
									 feaRcd.setM_grahic(m_grahic);
									 m_ptList.clear();
									}
								 }
							 }
							 if("RegGeom".equalsIgnoreCase(fieldName))
							 {
								
								 if(parser.getCurrentToken()==JsonToken.START_ARRAY)
								 {
									 while(parser.nextToken()!=JsonToken.END_ARRAY)
									 {
										 // A new Polygon and ringStart are created on each token,
										 // but only the iteration that reads a Rings array keeps
										 // its polygon.
										 Integer sFlg=0;
										 Polygon polygn=new Polygon();
										 int ringStart=0;
								
										 if("Rings".equalsIgnoreCase(parser.getCurrentName()))
										 {
											 if(parser.getCurrentToken()==JsonToken.START_ARRAY)
											 {
												
												 while(parser.nextToken()!=JsonToken.END_ARRAY)
												 {
													 if("Arcs".equalsIgnoreCase(parser.getCurrentName()))
													 {
														 if(parser.getCurrentToken()==JsonToken.START_ARRAY)
														 {
															 
															 while(parser.nextToken()!=JsonToken.END_ARRAY)
															 {
																 if("Dots".equalsIgnoreCase(parser.getCurrentName()))
																 {
																	 if(parser.getCurrentToken()==JsonToken.START_ARRAY)
																	 {
																		
																		 while(parser.nextToken()!=JsonToken.END_ARRAY)
																		 {
								
																			 if("x".equalsIgnoreCase(parser.getCurrentName()))
																			 { 
																				
																				 
																				 parser.nextToken();
																				 x=parser.getDoubleValue();
																				 
																			 }
																			 if("y".equalsIgnoreCase(parser.getCurrentName()))
																			 { 
																				
																				
																				 parser.nextToken();
																				 y=parser.getDoubleValue();
																				
																			 }
																			
																			 if(parser.getCurrentToken()==JsonToken.END_OBJECT)
																			 { 
																				
																				
																				 Point l_p=new Point(x,y);	
																				 m_ptList.add(l_p);
																			 }
																		 }
																	 }
																 }
															 }
														 };
													 };
													 // A ring ends with its object; its dots form one path, closed back to its
													 // first dot. The last dot of the ring is not passed to lineTo.
													 if(parser.getCurrentToken()==JsonToken.END_OBJECT&&m_ptList.size()>ringStart)
													 {
														 polygn.startPath(m_ptList.get(ringStart));
														 // For dots A,B,C,A with ringStart 0, the path runs
														 // A, B, C and back to A; ringStart then becomes 4,
														 // so the next ring starts at the fifth dot.
														 for(sFlg=ringStart+1;sFlg<m_ptList.size()-1;sFlg++)
														 {
															 polygn.lineTo(m_ptList.get(sFlg)); 
														 }
														 polygn.lineTo(m_ptList.get(ringStart));
														 ringStart=m_ptList.size();
													 }
												 };
											 };
										 }
										 // All rings of one Rings array make one polygon graphic,
										 // and clearing the list restarts dot indexes at 0 for the
										 // next polygon.
										 if(m_ptList.size()>0)
										 {
											 ESGraphic graphic=new ESGraphic();
											 graphic.setGeometry(polygn);
											 m_grahic.add(graphic);
											 feaRcd.setM_grahic(m_grahic);
											 m_ptList.clear();
										 }
								 
									 }
									
								 }
							 }
							 // ftype completes the record: the type is set after its graphics so a
							 // plural type can be chosen, the record is stored under the last FID
							 // read, and feaRcd is cleared.
							 if("ftype".equalsIgnoreCase(fieldName))
							 {
								 parser.nextToken();
								 feaRcd.setM_ftype(parser.getText());
								 m_esfsSet.m_feaRcd.put(m_oid, feaRcd);
								 feaRcd =null;
							 }
						}
					 }
				 }
			 else
			 {
				 // Other keys are skipped together with any nested content; on field names and
				 // scalar values skipChildren does nothing.
				 parser.skipChildren();
			 }
		 }
		}else
		{
			return null;
		}
		}else
		{
			return null;
		}
		return m_esfsSet;
	}
	
	public Map<Integer,ESFeatureRecord> getM_feaRcd() {
		return m_feaRcd;
	}
	public void setM_feaRcd(Map<Integer,ESFeatureRecord> m_feaRcd) {
		this.m_feaRcd = m_feaRcd;
	}
	
}
