/*
 * Draws a one-minute signal-strength chart in dBm: a gray grid from -140 to -30 dBm with 15-second
 * columns, the newest readings as a line whose color follows each reading's network type, time
 * labels under the X axis and a four-entry color legend. The constructor fixes the sizes and
 * paints once, onDraw rebuilds the chart from the current arrays on every pass, and updateValues
 * swaps those arrays and calls invalidate so the next pass shows them.
 */
package com.oblarel.apps.networkinfo;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.view.View;

public class DrawView extends View {
	/**
	 * Gray grid (paint), white axes two pixels thicker (paint2), one colored series paint per
	 * network type, white text (paint4, paint5) and cyan text (paint6).
	 */
	Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG), paint2 = new Paint(
			Paint.ANTI_ALIAS_FLAG), paint3UN = new Paint(
			Paint.ANTI_ALIAS_FLAG), paint32G = new Paint(
			Paint.ANTI_ALIAS_FLAG), paint33G = new Paint(
			Paint.ANTI_ALIAS_FLAG), paint34G = new Paint(
			Paint.ANTI_ALIAS_FLAG), paint4 = new Paint(
			Paint.ANTI_ALIAS_FLAG), paint5 = new Paint(Paint.ANTI_ALIAS_FLAG),paint6 = new Paint(
			Paint.ANTI_ALIAS_FLAG);
	/**
	 * height and width size the plot box; screenheight and screenwidth are used to center it and
	 * to lay out the legend across the full width.
	 */
	int height, width,screenheight,screenwidth;
	/**
	 * Legend sample lines are kept as fields and rewound on every draw instead of being
	 * reallocated.
	 */
	Path pathUNMemo = new Path(), path2GMemo = new Path(), path3GMemo = new Path(),
			path4GMemo = new Path();
	String[] times;
	//set the text size of the graph
	int graphTextSizePx=20;
	//set the scale of the text in x time direction
	float scaleTextX=1;
	int[] valuesDD = {-140};
	/**
	 * Codes 0 to 3 select the unknown, 2G, 3G and 4G series; the array must have at least as many
	 * entries as the trimmed value array.
	 */
	short[] nettypes = {0};
	//set the stroke width size 
	int strokeSize=1;
	 Context ctx=null;
	/**
	 * h and w are fractions of the screen passed in pixels, screenheight being the height and
	 * screenwidth the width. For example h=0.5 with screenheight=800 gives a graph height of 400 px.
	 */
	public DrawView(Context context,float h,float w,int screenwidth,int screenheight,int[] valuesDD,String[] times,short[] nettypes,int graphTextSizePx,float scaleTextX,int strokeSize) {
	    super(context);
	    this.height = (int) (h*screenheight);
	    this.width = (int) (w*screenwidth);
	    this.strokeSize=strokeSize;
	    paint.setStyle(Paint.Style.STROKE);
	    paint.setStrokeWidth(this.strokeSize);
	    paint.setColor(Color.GRAY);
	    paint2.setStyle(Paint.Style.STROKE);
	    paint2.setStrokeWidth(this.strokeSize+2);
	    paint2.setColor(Color.WHITE);
	    paint3UN.setStyle(Paint.Style.STROKE);	    
	    paint3UN.setStrokeWidth(this.strokeSize+1);
	    paint3UN.setColor(Color.RED);
	    paint32G.setStyle(Paint.Style.STROKE);	    
	    paint32G.setStrokeWidth(this.strokeSize+1);
	    paint32G.setColor(Color.parseColor("#0BBDD9"));
	    paint33G.setStyle(Paint.Style.STROKE);	    
	    paint33G.setStrokeWidth(this.strokeSize+1);
	    paint33G.setColor(Color.YELLOW);
	    paint34G.setStyle(Paint.Style.STROKE);	    
	    paint34G.setStrokeWidth(this.strokeSize+1);
	    paint34G.setColor(Color.GREEN);
	    paint4.setStyle(Paint.Style.FILL);
	    paint4.setColor(Color.WHITE);
	    paint4.setTextSize(graphTextSizePx);
	    paint5.setStyle(Paint.Style.FILL);
	    paint5.setColor(Color.WHITE);
	    paint5.setTextSize(graphTextSizePx);
	    paint5.setTextScaleX(scaleTextX);
	    paint6.setStyle(Paint.Style.FILL);
	    paint6.setColor(Color.CYAN);
	    paint6.setTextSize(graphTextSizePx);
	    paint6.setTextScaleX(scaleTextX);
	    this.valuesDD=valuesDD;
	    this.screenheight=screenheight;
	    this.screenwidth=screenwidth;
	    this.times= times;
	    this.nettypes=nettypes;
	    this.graphTextSizePx=graphTextSizePx;
	    this.scaleTextX=scaleTextX;
	    this.ctx=context;
	  }

	  @Override
	  public void onDraw(Canvas canvas) {
		  // Example: screenwidth 480 with width 384 gives anchorX 48; screenheight 800 with height
		  // 400 gives anchorY 800-285.7, which is 514, so the plot top is at 114.
		  int anchorX = (int) ((screenwidth-width)/2.0f),anchorY = (int)(screenheight-(screenheight-height)/1.4);
		  
		  Path pathAxisX = new Path(), pathAxisY = new Path();
		  //Draw axis X
		  pathAxisX.moveTo(1*anchorX, 1*anchorY);
		  pathAxisX.lineTo((width+anchorX), 1*anchorY);
		  //Draw axis Y
		  pathAxisY.moveTo(1*anchorX, 1*anchorY-height);
		  pathAxisY.lineTo(1*anchorX, 1*anchorY);
		  
		  
//---------------------------------------------------------------------------		  
		  //Vertical (Y) GRID
		  Path pathGH = new Path();
		  int stepsGridH[] = new int[] {-140,-130,-120,-110,-100,-90,-80,-70,-60,-50,-40,-30};
		  // With height 400 there are 11 gaps, so one 10 dB step is about 36.4 px and stepsDBM is
		  // about 3.64 px per dB.
		  float stepYGridH=(float)height/((float)stepsGridH.length-1),stepsDBM=(stepYGridH/10);//each step is 10 db
			  //draw horizontal lines
		  float posYGridH=1*anchorY;
		  pathGH.moveTo(1*anchorX,1*anchorY);
		  // Twelve passes draw one horizontal line per grid value, from anchorY up to anchorY
		  // minus 11 steps, which is the plot top.
		  for (float sH = 0; sH < stepsGridH.length; sH++) {
			  pathGH.lineTo((width+anchorX),posYGridH);
			  posYGridH-=stepYGridH;
			  pathGH.moveTo(1*anchorX,posYGridH);
		  }
		  
//---------------------------------------------------------------------------		  
		//Horizontal  (X) GRID  
		  Path pathGV = new Path();
		  int stepsGridV[] = new int[] {0,(60/4),(60/4)*2,(60/4)*3,(60/4)*4};
		  // The anchorX terms cancel, so this is width/4: 384 px gives 96 px per 15 seconds and
		  // stepsSec 6.4 px per second.
		  float stepsXGridV=(float) (1*anchorX+width-anchorX)/(float)(stepsGridV.length-1),stepsSec=(stepsXGridV/(float)(60/4));//pixels per second
		 //draw vertical lines
		  float s=0,x=(float)anchorX;
		  // With s at 0, the extra term is zero and the pen starts on the X axis at anchorX.
		  pathGV.moveTo(1*anchorX+s*((float) (width-0)/((float)stepsGridH.length-1)),1*anchorY-0);
		  // Five vertical lines at anchorX plus 0, 1, 2, 3 and 4 column widths, each rising from
		  // the X axis to the plot top.
		  for (s = 0; s < stepsGridV.length; s++,x+=stepsXGridV) {
			  pathGV.lineTo(x,1*anchorY-height);
			  pathGV.moveTo(x+stepsXGridV,1*anchorY-0);	
		  }
		  
//---------------------------------------------------------------------------		  
  		//set the values to draw in graph
		  Path pathUN = new Path(),path2G = new Path(),path3G = new Path(),path4G = new Path();//0-UN, 1-2G, 2-3G, 3-4G
		  int[] valuesN;
		  // Beyond 12 readings, the last 13 are kept so they span 0 to 60 seconds at 5 s spacing;
		  // for example, 20 readings keep indices 7 to 19.
		  int maxValuesPerMin=(60/5);
		  //keep only the newest values, one every 5 seconds over the last minute
		  if(this.valuesDD.length>maxValuesPerMin) valuesN= new int[(maxValuesPerMin+1)];
		  else valuesN=new int[this.valuesDD.length];
		  for (int i=0;i<valuesN.length;i++) {
			 valuesN[i]=valuesDD[(valuesDD.length-valuesN.length)+i];
			 // The clamp keeps points between the X axis at -140 and -20, which plots one 10 dB
			 // step above the top grid line.
			 if(valuesN[i]<-140)valuesN[i]=-140;
			 else if(valuesN[i]>-20)valuesN[i]=-20;
		  }
		  int setPos[] = new int[valuesN.length];
		  // The newest point always lands at second 60 on the right edge; with 3 readings setPos
		  // is 50, 55, 60, and with 13 it is 0 to 60.
		  for (int i=0;i<setPos.length;i++)setPos[i]=60-((valuesN.length-1)*5)+(5*i);
		  int ii=0;
		  // Y rises 140+v dB above the X axis: -140 sits on the axis, and -30 with 3.64 px per dB
		  // lies 400 px up at the plot top. Index 0 is read here, so valuesDD must not be empty.
		  float posXi=anchorX+setPos[ii]*stepsSec,posYi=1*anchorY-(140+valuesN[ii])*stepsDBM;
		  // Each series path starts with a zero-length segment at the first point, so every path
		  // has a current point before the loop.
		  pathUN.moveTo(posXi,posYi);
		  pathUN.lineTo(posXi,posYi);
		  path2G.moveTo(posXi,posYi);
		  path2G.lineTo(posXi,posYi);
		  path3G.moveTo(posXi,posYi);
		  path3G.lineTo(posXi,posYi);
		  path4G.moveTo(posXi,posYi);
		  path4G.lineTo(posXi,posYi);
		  short lastnetwtype=nettypes[ii];
		  for ( ii = 1; ii < valuesN.length; ii++) {
			  float nextXi=anchorX+setPos[ii]*stepsSec;
			  float nextYi=1*anchorY-(140+valuesN[ii])*stepsDBM;
			  //on a network type change the segment starts from the previous point
			  if(nettypes[ii]==0) {
				  // Each path's pen stays where that path last drew, so on a type change it is
				  // moved to the previous point to join the new color onto the line.
				  if(lastnetwtype!=nettypes[ii])pathUN.moveTo(posXi,posYi);
				  pathUN.lineTo(nextXi,nextYi);
				  pathUN.moveTo(nextXi,nextYi);
			  }
			  else if(nettypes[ii]==1) {
				  if(lastnetwtype!=nettypes[ii])path2G.moveTo(posXi,posYi);
				  path2G.lineTo(nextXi,nextYi);
				  path2G.moveTo(nextXi,nextYi);
			  }
			  else if(nettypes[ii]==2) {
				  if(lastnetwtype!=nettypes[ii])path3G.moveTo(posXi,posYi);
				  path3G.lineTo(nextXi,nextYi);
				  path3G.moveTo(nextXi,nextYi);
			  }
			  else if(nettypes[ii]==3) {
				  if(lastnetwtype!=nettypes[ii])path4G.moveTo(posXi,posYi);
				  path4G.lineTo(nextXi,nextYi);
				  path4G.moveTo(nextXi,nextYi);
			  }
			  lastnetwtype=nettypes[ii];
			  //if is the last value display the value 
			  if(ii==(valuesN.length-1)){
				  String valw=" "+String.valueOf(valuesN[ii]);
				  canvas.drawText(valw, nextXi, nextYi+(graphTextSizePx/2.0f), paint4);
			  }
			  // The current end point becomes the start of the next segment and the join point for
			  // a type change.
			  posXi=nextXi;
			  posYi=nextYi;
		  }
//---------------------------------------------------------------------------		  		  
	    //Draw over the paths-----------
		    //Draw grid and axis
		    canvas.drawPath(pathGH, paint);
		    canvas.drawPath(pathGV, paint);
		    // Axes go after the grid so the thicker white lines cover the gray ones at the same
		    // positions; the series come after both.
		    canvas.drawPath(pathAxisX, paint2);
		    canvas.drawPath(pathAxisY, paint2);
		    //Draw the typed Networks
		    canvas.drawPath(pathUN, paint3UN);
		    canvas.drawPath(path2G, paint32G);
		    canvas.drawPath(path3G, paint33G);
		    canvas.drawPath(path4G, paint34G);
		    
//---------------------------------------------------------------------------		    
		    //insert the times and display     
		    int countS=4;
		    // Times are placed from the last entry backward, starting at column 4, each left of
		    // its grid line by stepsXGridV/2.2 and below the axis by half a 10 dB step plus one
		    // text height; even and odd columns alternate white and cyan. A sixth entry would push
		    // countS negative, left of the plot.
		    for(int k=times.length-1;k>=0;k--) {
		    	if((countS%2)==0)canvas.drawText(times[k], (float)anchorX+countS*stepsXGridV-(stepsXGridV/2.2f),1*anchorY+(int)(stepsDBM*10/2)+graphTextSizePx, paint5);
			    else canvas.drawText(times[k], (float)anchorX+countS*stepsXGridV-(stepsXGridV/2.2f),1*anchorY+(int)(stepsDBM*10/2)+graphTextSizePx, paint6);
		    	countS--;
		    }
 		//Display legends
		    Paint paintTmp=paint4;
		    String unknwn=ctx.getApplicationContext().getString(R.string.unknown);
		    int wdth=0,hgth=2;
		    float addtextX=0;
		    float separation=0;
		    float legendY=1*anchorY+stepsDBM*10/2;
		    // Centers the label in its slot when the slot, screenwidth/5, is wider than the string
		    // length times the text size; otherwise the text starts at the slot edge.
		    if((((float)
		                (screenwidth-wdth)/5)-(ctx.getApplicationContext().getString(R.string.unknown).length()*graphTextSizePx))>0)
		    	addtextX=(((float)
		                (screenwidth-wdth)/5)-(ctx.getApplicationContext().getString(R.string.unknown).length()*graphTextSizePx))/2;
		    float initLine=wdth;
		    canvas.drawText(unknwn, addtextX+1*initLine, graphTextSizePx*hgth+legendY, paintTmp);
		    pathUNMemo.rewind();
		    // The legend is four slots of screenwidth/5 separated by gaps of screenwidth/15; for
		    // 480 px these are 0-96, 128-224, 256-352 and 384-480, which together fill the width
		    // exactly.
		    pathUNMemo.moveTo(wdth, graphTextSizePx*2.2f+legendY);
		    pathUNMemo.lineTo(1*initLine+(float)
		                (screenwidth-wdth)/5, graphTextSizePx*2.2f+legendY);
		    canvas.drawPath(pathUNMemo, paint3UN);
		    initLine+=(float)(screenwidth-wdth)/5;
		    initLine+=(float)(screenwidth-wdth)/15;
		    addtextX=0;
		    // The two-character labels share one centering offset, which the 3G and 4G entries
		    // reuse.
		    separation=(((float)
	                (screenwidth-wdth)/5)-(2*graphTextSizePx));
		    if(separation>0)addtextX=separation/2;
		    canvas.drawText("2G", addtextX+1*initLine, graphTextSizePx*hgth+legendY, paintTmp);
		    path2GMemo.rewind();
		    path2GMemo.moveTo(initLine,graphTextSizePx*2.2f+legendY);
		    path2GMemo.lineTo(wdth+(float)(screenwidth-wdth)*2/5+(float)(screenwidth-wdth)/15,graphTextSizePx*2.2f+legendY);
		    canvas.drawPath(path2GMemo, paint32G);
		    initLine=wdth+(float)(screenwidth-wdth)*2/5+(float)(screenwidth-wdth)*2/15;
		    canvas.drawText("3G", addtextX+1*initLine, graphTextSizePx*hgth+legendY, paintTmp);
		    path3GMemo.rewind();
		    path3GMemo.moveTo(initLine,graphTextSizePx*2.2f+legendY);
		    path3GMemo.lineTo(wdth+(float)(screenwidth-wdth)*3/5+(float)(screenwidth-wdth)*2/15,graphTextSizePx*2.2f+legendY);
		    canvas.drawPath(path3GMemo, paint33G);
		    initLine=wdth+(float)(screenwidth-wdth)*3/5+(float)(screenwidth-wdth)*3/15;
		    canvas.drawText("4G", addtextX+1*initLine, graphTextSizePx*hgth+legendY, paintTmp);	    
		    path4GMemo.rewind();
		    path4GMemo.moveTo(initLine,graphTextSizePx*2.2f+legendY);
		    path4GMemo.lineTo(wdth+(float)(screenwidth-wdth)*4/5+(float)(screenwidth-wdth)*3/15,graphTextSizePx*2.2f+legendY);
		    canvas.drawPath(path4GMemo, paint34G);	    
		    //Display each value on the grid axis Y
		    countS=-140;
		    // One label per grid line from -140 to -30, placed 2.5 text sizes left of the Y axis
		    // and lowered by half a text size to sit on its line.
		    for(int k=0;k<stepsGridH.length;k++,countS+=10) {
		    	canvas.drawText(countS+"", 1*anchorX-(int)(graphTextSizePx*2.5f),1*anchorY-stepsDBM*(k*10)+(int)(graphTextSizePx/2), paint4);
		    }
		    // The unit sits one 10 dB step above the top grid line, at the -20 position.
		    canvas.drawText("dBm", 1*anchorX-(int)(graphTextSizePx*2.5f),1*anchorY-stepsDBM*(stepsGridH.length*10)+(int)(graphTextSizePx/2), paint4);
  
	  }
	  
	  //To update view
	  public void updateValues(int[] values,String[] times,short[] nettypes) {
		  // The arrays are held by reference, and invalidate only schedules a redraw, so changes
		  // made to them before that pass will appear in the chart.
		  this.valuesDD=values;
		  this.times=times;//update times
		  this.nettypes=nettypes;
		  invalidate();//no need to call onDraw()
	  }
}
