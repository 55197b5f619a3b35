/*
 * Renders positioned text and bitmaps into 1-bit dot data for a printer whose rows are at most 384
 * dots wide. Text items are split into lines by autoSplit, drawn with the shared mPaint into
 * padded, optionally rotated bitmaps, and image items are redrawn the same way. Each resulting
 * bitmap is paired with a "left_top" string in two parallel lists. Those lists are then either
 * composited onto one page and cut into bands of up to 200 rows (total), or converted image by
 * image into bands placed at each image's own position (part). A pixel becomes a set bit unless it
 * equals Color.TRANSPARENT or Color.WHITE, and eight pixels pack most-significant-bit first into
 * each byte.
 */
package Jack.WewinPrinterHelper;

import android.graphics.Bitmap;
import android.graphics.Bitmap.Config;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Paint.FontMetrics;
import android.graphics.Paint.Style;
import android.graphics.Typeface;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Hashtable;
import java.util.Locale;

public class DotArrayHelper {
  /**
   * Shared by every text item and every call on this instance; its text size and typeface are
   * overwritten per item, so settings from the previous item never carry over except the stroke
   * width of 2.
   */
  private Paint mPaint = new Paint();

  /**
   * Keys of one text item; every value is read back through toString() and parsed, so numbers may
   * be stored as strings or boxed numbers.
   */
  public static enum printParam
  {
    left,  
    top,  
    rotate,  
    size,  
    text, 
    width;  
  }
  /**
   * Keys of one image item; img must hold a Bitmap, while left, top and rotate are parsed from
   * their toString() form.
   */
  public static enum printImgParam
  {
    left,  
    top,  
    rotate,  
    img;
  }  
  /**
   * Keys of each returned band: width, height, left and top are stored as decimal strings,
   * byteArray as a byte[] of packed rows.
   */
  public static enum printGetBackParam
  {
    width,  
    height, 
    left,  
    top,  
    byteArray;
  } 
  /**
   * Selects how getDotArrayFromByte groups its output bands.
   */
  public static enum printTypeParam{
	  part,//分块打印 
	  total;//一次性传输
  }
  
  /************************************************************************************** 
  * 功    能： 将图像列表整合成二进制点阵
  * 参    数： 参数1---图像列表；参数2---位置列表；参数3---打印宽度；参数4--打印高度
  * 返 回 值：每列48字节的点阵列表
  **************************************************************************************/
  public ArrayList<byte[]> getDotArrayFromByte(ArrayList<Bitmap> imgList,ArrayList<String> xyPoint,int currPrintWidth,int currPrintHeight)
  {
	  try{
		  // One 48-byte entry per pixel row of the square canvas.
		  ArrayList<byte[]> _dotArrayByte = new ArrayList<byte[]>();//点阵列表
		  ArrayList<String> tempList = new ArrayList<String>();	  	  
		  
		  // These two checks make the canvas square with side max(width, height), e.g. 384x240
		  // becomes 384x384; the transposed read below depends on width and height being equal.
		  if(currPrintWidth > currPrintHeight)
		  	currPrintHeight = currPrintWidth;
		  if(currPrintHeight > currPrintWidth)
		  	currPrintWidth = currPrintHeight;
		  
		  Bitmap image =  Bitmap.createBitmap(currPrintWidth, currPrintHeight, Config.ARGB_8888);
		  // Each bitmap is drawn at the x and y parsed from the matching "x_y" entry, so both
		  // lists must be the same length and in the same order.
		  for(int i=0; i<imgList.size(); i++){
			  int currX = Integer.parseInt(xyPoint.get(i).split("_",2)[0]);
			  int currY = Integer.parseInt(xyPoint.get(i).split("_",2)[1]);
			  
			  Canvas canvas = new Canvas(image);
			  Paint paint = new Paint();
			  paint.setFilterBitmap(true);
			  paint.setAntiAlias(true);
			  canvas.drawBitmap(imgList.get(i), currX, currY, paint);
			  canvas.save(Canvas.ALL_SAVE_FLAG);
			  canvas.restore();
		  }		  
		  // Java zeroes the array, so any pixel not marked stays 0 (white).
		  int[] intDianZhen = new int[currPrintWidth * currPrintHeight];//获取照片点阵数据 后先放数组中计算点阵再进行处理
		   
		  for (int i = 0; i < currPrintWidth; i++) {
			  for (int k = 0; k < currPrintHeight; k++) {   
				  final int tempPixel = image.getPixel(i, k);
				  // Anti-aliased grey edges also count as dark here, since only exact transparent
				  // and exact white map to 0.
				  if(tempPixel != Color.TRANSPARENT && tempPixel != Color.WHITE){
					  // Stored as x*height+y, i.e. column-major.
					  intDianZhen[i * currPrintHeight+ k] = 1;  
				  }					  			  
			  }
		  }
		  for (int i = 0; i < currPrintWidth; i++) {   
			  StringBuffer sb = new StringBuffer();  
			  for (int j = 0; j < currPrintHeight; j++) {   
				  // With a square canvas, j*width+i reads the pixel at x=j, y=i, so each string
				  // built here is one horizontal row of the picture, left to right.
				  if (intDianZhen[j * currPrintWidth + i] == 1){   
					  sb.append("1");   
				  }else {   
					  sb.append("0"); 
				  }  		  
			  }   
			  tempList.add(sb.toString());   
		  }
		  // Only the first 384 characters of each row string are packed; a row shorter than 384
		  // makes substring throw, and the outer catch then returns null.
		  for (int x = 0; x < tempList.size(); x++) {
			  byte[] tempByte = new byte[48];

			  for(int z=0; z<tempByte.length * 8; z=z+8){
				  // For example "10100000" parses to 160, becomes "a0", and hex2byte turns it back
				  // into the byte 0xA0 (-96).
				  int tempInt = Integer.parseInt(tempList.get(x).toString().substring(z,z+8),2);
				  String hex = Integer.toHexString(tempInt & 0xFF);
				  if(hex.length() == 1)
					  hex = '0' + hex;				  
				  tempByte[z/8] = hex2byte(hex)[0];				  
			  }
			  _dotArrayByte.add(tempByte);
		  }
		  return _dotArrayByte;			  
	  }catch(Exception e){
		  System.out.println("获取点阵异常，原因：" + e.toString());
		  return null;
	  }
  }

  /************************************************************************************** 
  * 功    能： 将text和图像整合成二进制点阵
  * 参    数： 参数1---文本打印列表；参数2---图像打印列表；参数3---倍率；参数4---打印宽度；参数5--打印高度；参数6---字体；参数7---打印方式
  * 返 回 值：图像点阵
  **************************************************************************************/
  public ArrayList<Hashtable<printGetBackParam, Object>> getDotArrayFromByte(ArrayList<Hashtable<printParam, Object>> printTextList,ArrayList<Hashtable<printImgParam,Object>> printImgList,float fontMultiple,int currPrintWidth,int currPrintHeight,Typeface face,printTypeParam _printTypeParam)
  { 
	  try{
		  // Bands collected in output order; returned even when empty if the print type matches
		  // neither mode.
		  ArrayList<Hashtable<printGetBackParam, Object>> printGetBack = new ArrayList<Hashtable<printGetBackParam, Object>>();
		  ArrayList<Bitmap> imgList = new ArrayList<Bitmap>();//图像列表
		  ArrayList<String> xyPoint = new ArrayList<String>();//位置列表
		  
		/************************************************************************************* 
		*   重写text部分
		**************************************************************************************/
		  if(printTextList != null){
			  for (int i = 0; i < printTextList.size(); i++) {
				  // Positions arrive in the caller's scaled units and are divided by fontMultiple
				  // below, e.g. left 100 with multiple 2.0 becomes 50; a multiple of 0 gives
				  // infinity, which doMathForInteger turns into 0.
				  int left = Integer.parseInt(printTextList.get(i).get(printParam.left).toString());//获取left位置
				  int top = Integer.parseInt(printTextList.get(i).get(printParam.top).toString());//获取top位置
				  
				  //倍率适配
				  left = doMathForInteger(left/fontMultiple);
	  			  top = doMathForInteger(top/fontMultiple);
				  
				  // Full-width characters are folded to ASCII before measuring, so widths match
				  // what is drawn.
				  String text = ToDBC(printTextList.get(i).get(printParam.text).toString());//获取文本
				  int rotate = Integer.parseInt(printTextList.get(i).get(printParam.rotate).toString());
				  // autoSplit measures at size*fontMultiple against this unscaled width, which is
				  // the same ratio as measuring at size against width/fontMultiple.
				  float oldwidth = Float.parseFloat(printTextList.get(i).get(printParam.width).toString());//获取原宽度，用于切割
				  float width = ((Float.parseFloat(printTextList.get(i).get(printParam.width).toString())) / fontMultiple);//获取宽度，用于照片宽高度
				  
				  if(text.length() > 0){
					  Bitmap img = null;
					  Canvas canvas = null;
					  Paint paint = mPaint;
					  paint.setStrokeWidth(2); 	
					  
					  float size = Float.parseFloat(printTextList.get(i).get(printParam.size).toString());
					  paint.setTextSize(size);//获取文本大小
					  // Assigning the parameter keeps the default for all later items of this
					  // call.
					  if(face == null) 
						  face = Typeface.create(Typeface.DEFAULT, Typeface.NORMAL);//字体样式
					  paint.setTypeface(face);
					  
					  FontMetrics fm = paint.getFontMetrics(); 
					  float x = 0;  
					  // Equals -ascent, so the first baseline sits exactly one ascent below the
					  // top; with ascent -20 and descent 5, y is 20.
					  float y = (fm.descent - fm.ascent)- fm.descent;
					  ArrayList<String> textArray;
					  try{
						  // Full line height without leading; each further line advances by this
						  // plus fm.leading.
						  float baseline = fm.descent-fm.ascent;
						  String content;
						  textArray = autoSplit(text, paint, oldwidth,fontMultiple);
						  float measureWidth = 0;//自适应宽度
						  // The bitmap is widened to the widest split line when that exceeds the
						  // requested width, so text is never clipped horizontally.
						  for(int ii = 0; ii < textArray.size(); ii++){
							  content = textArray.get(ii);
							  if(content.length() > 0){
								  float tempWidth = paint.measureText(content);
								  if(ii == 0){
									  measureWidth = tempWidth;
								  }else{
									  if(measureWidth < tempWidth){
										  measureWidth = tempWidth;
									  }
								  }
							  }
						  }					  
						  if(measureWidth > width)//自适应宽度
							  width = measureWidth;
						  
						  // Three lines with baseline 25 and leading 2 give 3*25 + 2*2 = 79
						  // pixels.
						  int height = (textArray.size()) * ((int)baseline) + (textArray.size()-1) * ((int)fm.leading);
						  
						 //填补宽度为8的倍数 ，防止数据错乱
						  int tempW = Math.round(width)%8;
						  int createImgWidth = 0;
						  if(tempW != 0)
							  createImgWidth = Math.round(width) + (8-tempW);
						  else
							  createImgWidth = Math.round(width);
						  
						  int createImgHeight = height;
						  // For a quarter turn the axes swap: the padded text height becomes the
						  // bitmap width (79 becomes 80) and the rounded text width becomes its
						  // height.
						  if(rotate == 1 || rotate == 3){
							  //填补高度为8的倍数 ，防止数据错乱
							  int tempH = height%8;
							  if(tempH != 0)
								  createImgWidth = height + (8-tempH);
							  else
								  createImgWidth = height;
							  
							  createImgHeight = Math.round(width);
						  }
						  
						  img = Bitmap.createBitmap(createImgWidth, createImgHeight, Config.ARGB_8888);
						  canvas = new Canvas(img);
						  
						  float degree = 0;
						  // Each translate moves the origin so that, after rotating about it, the
						  // drawn text lands inside the bitmap instead of at negative coordinates.
						  switch (rotate) {
							case 1:
								degree = 90.0f;
								canvas.translate(height-(int)fm.leading,0);
								break;
							case 2:
								degree = 180.0f;
								canvas.translate(width,(int)fm.leading+height);
								break;
							case 3:
								degree = 270.0f;
								int tempY = 0;
								// The shift for 270 degrees is capped at the space left between
								// top and the bottom of the print area.
								if(Math.round(width) > (currPrintHeight-top))
								     tempY = currPrintHeight-top;
								else
									tempY = Math.round(width);
								canvas.translate(0,tempY);
								break;
							default:
								degree = 0.0f;
								canvas.translate(0,0);
								break;
							}
							canvas.rotate(degree);
						    canvas.save();
						    canvas.restore();
						  for (String textTemp : textArray) {  
							  canvas.drawText(textTemp, x, y, paint);  
							  // Moves down one line height plus leading for the next split line.
							  y+= fm.leading + baseline;  
						  }  
					  }catch(Exception ex){
						  System.out.println("重写文本至图片异常，原因：" + ex.toString());
					  }
					  // If drawing failed before the bitmap was created, the item is silently
					  // dropped and no position is added, keeping both lists aligned.
					  if(img != null){
						  imgList.add(img);
						  xyPoint.add(left + "_" + top);//将文本位置导入
					  }
				  }
			  }			  
		  }
		 
		/************************************************************************************* 
		*   重写image照片部分
		**************************************************************************************/
		  Paint imgPaint = new Paint();
		  // Images are appended after all text items, so in total mode they are drawn over the
		  // text.
		  if(printImgList != null)
			  for(int x=0; x<printImgList.size(); x++){
				  int left = Integer.parseInt(printImgList.get(x).get(printImgParam.left).toString());//获取left位置
				  int top = Integer.parseInt(printImgList.get(x).get(printImgParam.top).toString());//获取top位置
			  
				  //倍率适配
				  left = doMathForInteger(left/fontMultiple);
	  			  top = doMathForInteger(top/fontMultiple);
			  
				  // The cast throws if img holds something other than a Bitmap, and the outer
				  // catch then returns null for the whole call.
				  Bitmap img = (Bitmap) printImgList.get(x).get(printImgParam.img);
				  int rotate = Integer.parseInt(printImgList.get(x).get(printImgParam.rotate).toString());
			  
				  if(img != null){
					  Bitmap temp_img = null;
					  Canvas canvas = null;
					  try{
						  int width = img.getWidth();//获取原图像宽度
						  int height = img.getHeight();//获取原图像高度
						  int createImgWidth = 0;
						  //填补宽度为8的倍数 ，防止数据错乱
						  int tempW = width%8;
						  if(tempW != 0)
							  createImgWidth = width + (8-tempW);
						  else
							  createImgWidth = width;
					  
						  int createImgHeight = height;
						  if(rotate == 1 || rotate == 3){
							  //填补高度为8的倍数 ，防止数据错乱
							  int tempH = height%8;
							  if(tempH != 0)
								  createImgWidth = height + (8-tempH);
							  else
								  createImgWidth = height;
							  
							  createImgHeight = width;
						  }
					  
						  temp_img = Bitmap.createBitmap(createImgWidth, createImgHeight, Config.ARGB_8888);					  
						  canvas = new Canvas(temp_img);
						  
						  float degree = 0;
						  // Rotate values other than 1, 2 and 3 leave the image unrotated and
						  // untranslated.
						  switch (rotate) {
							case 1:
								degree = 90.0f;
								canvas.translate(height,0);
								break;
							case 2:
								degree = 180.0f;
								canvas.translate(width,height);
								break;
							case 3:
								degree = 270.0f;
								// As with text, the 270-degree shift is limited to the space below
								// top.
								canvas.translate(0,width > (currPrintHeight-top) ? (currPrintHeight-top):width);
								break;
							}
						  canvas.rotate(degree);
						  canvas.save();
						  canvas.restore();
						  imgPaint.setAntiAlias(true);
						  imgPaint.setStyle(Style.STROKE);//设置空心  
						  imgPaint.setStrokeWidth(2);//设置：粗细
						  imgPaint.setColor(Color.BLACK);
						  canvas.drawBitmap(img, 0, 0, imgPaint);
					  }catch(Exception ex){
						  System.out.println("重写图像至图片异常，原因：" + ex.toString());
					  }
					  // Added whenever img is present, keeping imgList and xyPoint index-aligned
					  // for the later stages.
					  imgList.add(temp_img);
					  xyPoint.add(left + "_" + top);//将 位置导入
				  }
			  }
		  
		/************************************************************************************* 
		*   重写整合成点阵部分
		**************************************************************************************/		  
		  if(_printTypeParam == printTypeParam.total){
			  // The page uses the caller's full width and height; items placed beyond it are
			  // clipped by the canvas.
			  Bitmap image =  Bitmap.createBitmap(currPrintWidth, currPrintHeight, Config.ARGB_8888);
			  for(int i=0; i<imgList.size(); i++){
				  int currX = Integer.parseInt(xyPoint.get(i).split("_",2)[0]);
				  int currY = Integer.parseInt(xyPoint.get(i).split("_",2)[1]);
				  
				  Canvas canvas = new Canvas(image);
				  Paint paint = new Paint();
				  paint.setFilterBitmap(true);
				  paint.setAntiAlias(true);
				  canvas.drawBitmap(imgList.get(i), currX, currY, paint);
				  canvas.save(Canvas.ALL_SAVE_FLAG);
				  canvas.restore();
			  }
			  
			  // Widths above 384 dots are cut to the first 384 columns of the page.
			  int maxSendWidth = 384;//最大行宽为384个点，每8个点转为一个字节
			  if(currPrintWidth > maxSendWidth)
				  currPrintWidth = maxSendWidth;		    
			  // Bytes per row, rounded up: 300 dots give 37 + 1 = 38 bytes.
			  int currLineByte = currPrintWidth / 8;
			  if(currPrintWidth % 8 > 0)
				  currLineByte += 1;
			  
			  int maxSendHeight = 200;//最大每次只传200行
			  // Rows are sent in bands of 200; a height of 450 gives 2 full bands plus one
			  // remainder, i.e. 200, 200 and 50 rows.
			  int currPrintBlocks = currPrintHeight / maxSendHeight;
			  if(currPrintHeight % maxSendHeight > 0)
				  currPrintBlocks += 1;
			 
			  for(int i=0; i<currPrintBlocks; i++){
				  int currSendHeight = maxSendHeight;
				  if(i == currPrintBlocks-1){
					  // The last band takes whatever rows remain, 450 - 2*200 = 50 in the example.
					  currSendHeight = currPrintHeight-(i)*maxSendHeight;
				  }
			
				  byte[] tempByte = new byte[currLineByte*currSendHeight];
				  int[] pixels = new int[currPrintWidth * currSendHeight];
				  // Reads only this band's rows, starting at row i*200, into a buffer whose stride
				  // is the clamped width.
				  image.getPixels(pixels, 0, currPrintWidth, 0, i*maxSendHeight, currPrintWidth, currSendHeight);
				  for (int k = 0; k < currSendHeight; k++) {   
					  String tempIntStr = "";
					  for (int p = 0; p < currPrintWidth; p++) {   
						  final int tempPixel = pixels[k * currPrintWidth+ p];
						  if(tempPixel != Color.TRANSPARENT && tempPixel != Color.WHITE){
							  tempIntStr += "1";
						  }					 
						  else{   
							  tempIntStr += "0";
						  } 
						  	
						  // A byte is written only when 8 bits have accumulated, so when the width
						  // is not a multiple of 8 the trailing bits are never flushed and that
						  // last byte stays 0.
						  if(tempIntStr.length() == 8){		
							  final int tempInt = Integer.parseInt(tempIntStr,2);
							  // At p=7 this is byte 0 of row k, at p=15 byte 1; currLineByte*k
							  // skips the earlier rows of this band.
							  int byteArrayNum = ((p+1)/8)-1 + (currLineByte * k);
							  tempByte[byteArrayNum] = (byte) (tempInt & 0xFF);
							  tempIntStr = "";
						  }
					  }				  			  
				  }
				  
				  Hashtable<printGetBackParam, Object> tempHashMap = new Hashtable<printGetBackParam, Object>();
				  tempHashMap.put(printGetBackParam.width, currPrintWidth + "");
				  tempHashMap.put(printGetBackParam.height, currSendHeight + "");
				  // A composited band always starts at the page's left edge; its top is the band's
				  // row offset within the page.
				  tempHashMap.put(printGetBackParam.left, "0");
				  int tempTop = i*maxSendHeight;
				  tempHashMap.put(printGetBackParam.top, tempTop + "");
				  tempHashMap.put(printGetBackParam.byteArray, tempByte);
				  printGetBack.add(tempHashMap);				  			  
			  }
		  }
		  
		  if(_printTypeParam == printTypeParam.part){
			  final int printHeight = currPrintHeight;
			  // Each image is turned into its own bands, positioned at its recorded left and top.
			  for(int i=0; i<imgList.size(); i++){
				  final Bitmap image = imgList.get(i);
				  final ArrayList<Hashtable<printGetBackParam, Object>> _printGetBack = printGetBack;
				  // Each thread is joined right after it starts, so images are processed one at a
				  // time and their bands are appended in list order without concurrent writes to
				  // the shared list.
				  Thread newBlockThread = new Thread(new Runnable() {
					  @Override  
					  public void run() {	
						  // 线程名即为图像在列表中的序号
						  int ii = Integer.parseInt(Thread.currentThread().getName());			
						  // The same 384-dot width limit applies, and an image taller than the
						  // print height is cut to it.
						  int tempImageWidth = image.getWidth() > 384?384:image.getWidth();
						  int tempImageHeight = image.getHeight() >printHeight?printHeight:image.getHeight();
						  
						  int currLineByte = tempImageWidth / 8;
						  if(tempImageWidth % 8 > 0)
							  currLineByte += 1;
						  
						  int maxSendHeight = 200;//最大每次只传200行
						  int currPrintBlocks = tempImageHeight / maxSendHeight;
						  if(tempImageHeight % maxSendHeight > 0)
							  currPrintBlocks += 1;
						  for(int i=0; i<currPrintBlocks; i++){
							  int currSendHeight = maxSendHeight;
							  if(i == currPrintBlocks-1){
								  currSendHeight = tempImageHeight-(i)*maxSendHeight;
							  }				
							  byte[] tempByte = new byte[currLineByte*currSendHeight];
							  int[] pixels = new int[tempImageWidth * (currSendHeight)];
							  image.getPixels(pixels, 0, tempImageWidth, 0, i*maxSendHeight, tempImageWidth, currSendHeight);
							  for (int k = 0; k < currSendHeight; k++) {   
								  String tempIntStr = "";
								  for (int p = 0; p < tempImageWidth; p++) {
									  int pixelsIndex = k * tempImageWidth+ p;
									  if(pixelsIndex>pixels.length)
										  return;
									  final int tempPixel = pixels[pixelsIndex];
									  if(tempPixel != Color.TRANSPARENT && tempPixel != Color.WHITE){
										  tempIntStr += "1";
									  }					 
									  else{   
										  tempIntStr += "0";
									  } 
									  	
									  if(tempIntStr.length() == 8){		
										  final int tempInt = Integer.parseInt(tempIntStr,2);
										  int byteArrayNum = ((p+1)/8)-1 + (currLineByte * k);
										  tempByte[byteArrayNum] = (byte) (tempInt & 0xFF);
										  tempIntStr = "";
									  }
								  }				  			  
							  }
							  Hashtable<printGetBackParam, Object> tempHashMap = new Hashtable<printGetBackParam, Object>();
							  tempHashMap.put(printGetBackParam.width, tempImageWidth + "");
							  tempHashMap.put(printGetBackParam.height, currSendHeight + "");
							  // The thread name set below is the image's list index, which selects
							  // its matching "x_y" entry.
							  tempHashMap.put(printGetBackParam.left, xyPoint.get(ii).split("_",2)[0]);
							  // The band offset is added to the image's own top, so consecutive
							  // bands of one image stack directly below each other.
							  int tempTop = Integer.parseInt(xyPoint.get(ii).split("_",2)[1]) + i*maxSendHeight;
							  tempHashMap.put(printGetBackParam.top, tempTop + "");
							  tempHashMap.put(printGetBackParam.byteArray, tempByte);
							  _printGetBack.add(tempHashMap);							  			  
						  }
					  }
				  });
				  // Carries the index i into the Runnable, whose own loop variable shadows the
				  // name i.
				  newBlockThread.setName(i+"");
				  // As a daemon thread it does not keep the process alive.
				  newBlockThread.setDaemon(true);
				  newBlockThread.start();
				  try{
					  // An interrupted join is ignored and the loop moves on to the next image.
					  newBlockThread.join();
				  }catch(Exception e){
				  }
				}
		  }
		  // Returns the bands of both modes, in order; any exception in the steps above returns
		  // null instead.
		  return printGetBack;
	  }catch(Exception e){
		  System.out.println("获取点阵异常，原因：" + e.toString());
		  return null;
	  }	  
  }

  /************************************************************************************** 
  * 功    能： 按最大宽度分割text文本，并存入ArrayList<String>
  * 参    数： 参数1---文本；参数2---画笔；参数3---最大宽度；参数4---倍率
  * 返 回 值：切割的text文本
  **************************************************************************************/
  private ArrayList<String> autoSplit(String contentStr, Paint p, float width,float fontMultiple) {  
      // Lines in the order they should be drawn top to bottom.
      ArrayList<String> reList = new ArrayList<String>();
      // Splitting on runs of newlines drops empty lines, so a blank line in the text produces no
      // gap.
      String[] tempSplit = contentStr.split("\\n+");
      int length = 0;  
      float temp_textSize = p.getTextSize();
      // Measures at the scaled size while width is unscaled; the original size is restored before
      // returning.
      p.setTextSize(temp_textSize*fontMultiple);
      for(int x=0; x<tempSplit.length; x++){
    	  String content = tempSplit[x];
    	  if(content.length() > 0){
    		  length= content.length();  
  
    		  int textWidth = Math.round(p.measureText(content));
	    	  // A paragraph that fits is kept whole without any character-by-character search.
	    	  if(textWidth <= width){
	    		  reList.add(content);
	    	  }else {  
	      		  // end grows one character at a time; start marks the first character of the line
	      		  // being built.
	      		  int start = 0, end = 1;  
	      		  while (start < length) {  
	      			  try{
	      				  if (p.measureText(content, start, end) > width) {//文本宽度超出控件宽度时  
		      				  //超出部分大于末字宽度的一小段时才换行
		      				  float tempWidth = p.measureText(content, start, end) - width;
		      				  String lastChar = content.substring(end-1, end);
		      				  float charWidth = p.measureText(lastChar)*0.25f/fontMultiple;//取一小段小数进行计算所以0.25f
		      			  	  if(Math.round(tempWidth) > doMathForInteger(charWidth)){
		      			  		  // The line ends before the character that overflowed, and that
		      			  		  // character starts the next line.
		      			  		  reList.add((String) content.subSequence(start, end-1));
		      					  start = end-1;  
		      			  	  }
		      			  }
		      			 // When the scan reaches the paragraph's end, the remaining characters
		      			 // become the final line.
		      			 if(end==length){
		      				 reList.add((String) content.subSequence(start, end));  
		      				 break;  
		      			 }  
	      				 end++;
	      			  }catch(Exception e){
	      				 break;
	      			  }
	    		  }  
	          }
    	  }
      }
      p.setTextSize(temp_textSize);
      return reList;  
  }
 
 /************************************************************************************** 
 * 功    能： 全角转半角
 * 参    数： 转换目标
 * 返 回 值：转换后的字符串
 **************************************************************************************/
  private String ToDBC(String tempStr){
	  char[] c = tempStr.toCharArray();  
	  for (int i = 0; i < c.length; i++) {  
		  // The ideographic space U+3000 becomes an ASCII space.
		  if (c[i] == 12288) {  
			  c[i] = (char) 32;   
		  } else if (c[i] > 65280 && c[i] < 65375){    
			  c[i] = (char) (c[i] - 65248);  
		  }  
	  } 
	  return new String(c);  
  }
  
 /************************************************************************************** 
 * 功    能：重写为自定义的背景图片为二进制点阵
 * 参    数： 参数1---背景图像参数；参数2---打印高度
 * 返 回 值：背景图像点阵
 **************************************************************************************/
  public ArrayList<Hashtable<printGetBackParam,Object>> getBackGroundDotArrayFromByte(Hashtable<printImgParam,Object> printBackgroundHash,int currPrintHeight){  
	  try{
		  // Unlike getDotArrayFromByte, positions here are used as given, with no fontMultiple
		  // scaling.
		  ArrayList<Hashtable<printGetBackParam, Object>> printGetBackList = new ArrayList<Hashtable<printGetBackParam, Object>>();
		  Bitmap image = null;
		  String xyPoint = "";//位置
		  
		/************************************************************************************* 
		*   重写image照片部分
		**************************************************************************************/
		  Paint imgPaint = new Paint();
		  if(printBackgroundHash != null){
			  int left = Integer.parseInt(printBackgroundHash.get(printImgParam.left).toString());//获取left位置
			  int top = Integer.parseInt(printBackgroundHash.get(printImgParam.top).toString());//获取top位置
			  Bitmap img = (Bitmap) printBackgroundHash.get(printImgParam.img);
			  int rotate = Integer.parseInt(printBackgroundHash.get(printImgParam.rotate).toString());
		      
			  if(img != null){  
				  Bitmap temp_img = null;
				  Canvas canvas = null;
				  try{
					  int width = img.getWidth();//获取原图像宽度
					  int height = img.getHeight();//获取原图像高度
					  int createImgWidth = 0;
					  //填补宽度为8的倍数 ，防止数据错乱
					  int tempW = width%8;
					  if(tempW != 0)
					  	  createImgWidth = width + (8-tempW);
					  else
						  createImgWidth = width;
					  
					  int createImgHeight = height;
					  // Padding and axis swap follow the same rule as for image items: the width,
					  // or for quarter turns the height, is rounded up to a multiple of 8.
					  if(rotate == 1 || rotate == 3){
						  //填补高度为8的倍数 ，防止数据错乱
						  int tempH = height%8;
						  if(tempH != 0)
						  	  createImgWidth = height + (8-tempH);
						  else
							  createImgWidth = height;
						  
						  createImgHeight = width;
					  }
					  
					  temp_img = Bitmap.createBitmap(createImgWidth, createImgHeight, Config.ARGB_8888);						  
					  canvas = new Canvas(temp_img);
					  
					  float degree = 0;
					  switch (rotate) {
						case 1:
							degree = 90.0f;
							canvas.translate(height,0);
							break;
						case 2:
							degree = 180.0f;
							canvas.translate(width,height);
							break;
						case 3:
							degree = 270.0f;
							canvas.translate(0,width > (currPrintHeight-top) ? (currPrintHeight-top):width);
							break;
						}
					  canvas.rotate(degree);
					  canvas.save();
					  canvas.restore();
					  imgPaint.setAntiAlias(true);
					  imgPaint.setStyle(Style.STROKE);//设置空心  
					  imgPaint.setStrokeWidth(2);//设置：粗细
					  imgPaint.setColor(Color.BLACK);
					  canvas.drawBitmap(img, 0, 0, imgPaint);
				  }catch(Exception ex){
					  System.out.println("重写图像至图片异常，原因：" + ex.toString());
				  }
				  // Stays null if the drawing step failed before the bitmap was created, and the
				  // method then returns an empty list.
				  image = temp_img;
				  xyPoint = left + "_" + top;//将 位置导入
			  }
		  }
		  
		  if(image != null){
			  // Width is limited to 384 dots and height to the print height, as in part mode.
			  int tempImageWidth = image.getWidth() > 384?384:image.getWidth();
			  int tempImageHeight = image.getHeight() >currPrintHeight?currPrintHeight:image.getHeight();
			  
			  int maxSendWidth = 384;//最大行宽为384个点，每8个点转为一个字节
			  if(tempImageWidth > maxSendWidth)
				  tempImageWidth = maxSendWidth;		    
			  int currLineByte = tempImageWidth / 8;
			  if(tempImageWidth % 8 > 0)
				  currLineByte += 1;
			  
			  int maxSendHeight = 200;//最大每次只传200行
			  int currPrintBlocks = tempImageHeight / maxSendHeight;
			  if(tempImageHeight % maxSendHeight > 0)
				  currPrintBlocks += 1;
			  
			  for(int i=0; i<currPrintBlocks; i++){
				  int currSendHeight = maxSendHeight;
				  if(i == currPrintBlocks-1){
					  currSendHeight = tempImageHeight-(i)*maxSendHeight;
				  }
			      
				  byte[] tempByte = new byte[currLineByte*currSendHeight];
				  // k is an absolute row of the image, so pixels are fetched directly with
				  // getPixel instead of through a band buffer.
				  for (int k = i*maxSendHeight; k < i*maxSendHeight+currSendHeight; k++) {   
					  String tempIntStr = "";
					  for (int p = 0; p < tempImageWidth; p++) {  
						  int tempPixel = 0;
						  // The image's first and last rows and first and last columns within the
						  // clamped size are forced to 0, leaving a one-dot white border.
						  if(k == 0 || p == 0 || k==tempImageHeight-1 || p ==tempImageWidth-1){//四周补白色
							  tempPixel = 0;
						  }
						  else{
							  tempPixel = image.getPixel(p, k);  
						  }
						  
						  if(tempPixel != Color.TRANSPARENT && tempPixel != Color.WHITE){
							  tempIntStr += "1";
						  }					 
						  else{   
							  tempIntStr += "0";
						  } 
						  	
						  if(tempIntStr.length() == 8){		
							  final int tempInt = Integer.parseInt(tempIntStr,2);
							  // Subtracting the band start turns the absolute row k into a row
							  // within this band's array.
							  int byteArrayNum = ((p+1)/8)-1 + ((k-i*maxSendHeight) * currLineByte);
							  tempByte[byteArrayNum] = (byte) (tempInt & 0xFF);
							  tempIntStr = "";
						  }
					  }				  			  
				  }
				  Hashtable<printGetBackParam, Object> printGetBack = new Hashtable<Jack.WewinPrinterHelper.DotArrayHelper.printGetBackParam, Object>();
				  printGetBack.put(printGetBackParam.width, tempImageWidth + "");
				  printGetBack.put(printGetBackParam.height, currSendHeight + "");
				  // The background's left is used as given, and each band's top is its own top
				  // plus the band offset, as in part mode.
				  printGetBack.put(printGetBackParam.left, xyPoint.split("_",2)[0] + "");
				  int tempTop = Integer.parseInt(xyPoint.split("_",2)[1]) + i*maxSendHeight;
				  printGetBack.put(printGetBackParam.top, tempTop + "");
				  printGetBack.put(printGetBackParam.byteArray, tempByte);
				  printGetBackList.add(printGetBack);				  			  
			  }
			  return printGetBackList;
		  } else
			  return printGetBackList;
	  }catch(Exception ex){
		  // Any failure, such as a missing key in the hash or an unparsable number, returns null
		  // rather than a partial list.
		  System.out.println("获取点阵异常，原因：" + ex.toString());
		  return null;
	  }
  }
   
 /************************************************************************************** 
 * 功    能：重写设置图片大小
 * 参    数： 参数1---Bitmap；参数2---宽度；参数3---高度
 * 返 回 值：转换好的图像
 **************************************************************************************/
  public Bitmap resizeImage(Bitmap bitmap, int w, int h) {  
	  	Bitmap BitmapOrg = bitmap;  
        Bitmap resizedBitmap = null;
        try{
        	int width = BitmapOrg.getWidth();  
          	int height = BitmapOrg.getHeight();  
          	int newWidth = w;  
          	int newHeight = h;
          	        	
            // Scales each axis separately, so aspect ratio is not kept: 200x100 resized to 100x100
            // uses 0.5 and 1.0.
            float scaleWidth = ((float) newWidth) / width;  
            float scaleHeight = ((float) newHeight) / height;  
            Matrix matrix = new Matrix();  
            matrix.postScale(scaleWidth, scaleHeight);  
            // The final true enables bilinear filtering while scaling.
            resizedBitmap = Bitmap.createBitmap(BitmapOrg, 0, 0, width, height, matrix, true);
        }catch(Exception ex){
        	System.out.println("重设图片大小异常，原因：" + ex.getMessage());
        	// On failure the original bitmap is returned unchanged, so callers always get a bitmap
        	// back when the input was not null.
        	resizedBitmap = bitmap;
        }
        return resizedBitmap;  
  }  
  
  /** 
   * 四舍五入取整 
   * @param currNumber
   * @return int 
   */  
  private int doMathForInteger(float currNumber){
	  int i = 0;
	  try{
		  // ROUND_HALF_UP rounds halves away from zero, so 2.5 gives 3 and -2.5 gives -3; NaN or
		  // infinity makes the BigDecimal constructor throw, and the method then returns 0.
		  String currStrNumber = new BigDecimal(currNumber).setScale(0, BigDecimal.ROUND_HALF_UP) + "";
		  i = Integer.parseInt(currStrNumber);
	  }catch(Exception ee){
		  System.out.println("四舍五入取整异常，原因：" + ee.getMessage());
	  }
	  return i;
  }
    
  /**
   * Converts pairs of hex digits into bytes, case-insensitively because of the upper-casing; a
   * trailing odd digit is ignored.
   */
  public byte[] hex2byte(String hex){   
      String digital = "0123456789ABCDEF" ;   
      char[] hex2char = hex.toUpperCase(Locale.US).toCharArray() ;   
      byte[] bytes = new byte[hex.length() / 2] ;   
  
      int temp ;   
      for (int i = 0; i < bytes.length; i++) {   
          // For "a0", 'A' is index 10 and '0' is 0, giving 160, which is stored as the byte -96.
          temp = digital.indexOf(hex2char[2 * i]) * 16 ;   
          temp += digital.indexOf(hex2char[2 * i + 1]) ;   
          bytes[i] = (byte) (temp & 0xff) ;   
      }   
      return bytes ;   
  }   
}
