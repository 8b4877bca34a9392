package com.oblarel.apps.networkinfo;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.view.View;

/**
 * Plots the last minute of Wi-Fi signal in dBm as one red line on a -100 to -10 grid, with time
 * labels.
 */
public class DrawViewWifi extends View {
	Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG), paint2 = new Paint(
			Paint.ANTI_ALIAS_FLAG), paint3 = new Paint(
			Paint.ANTI_ALIAS_FLAG), paint4 = new Paint(Paint.ANTI_ALIAS_FLAG),
			paint5 = new Paint(Paint.ANTI_ALIAS_FLAG),paint6 = new Paint(
			Paint.ANTI_ALIAS_FLAG);
	int height, width,screenheight,screenwidth;
	String[] times;
	//set the text size of the graph
	int graphTextSizePx=20;
	//set the scale of the text in x time direction
	float scaleTextX=1;
	int[] valuesDD = {-100};
	//set the stroke width size 
	int strokeSize=1;
	 /**
	  * h and w are fractions of screenheight and screenwidth in pixels.
	  */
	 public DrawViewWifi(Context context,float h,float w,int screenwidth,int screenheight,int[] valuesDD,String[] times,int graphTextSizePx,float scaleTextX,int strokeSize) {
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
	    paint3.setStyle(Paint.Style.STROKE);	    
	    paint3.setStrokeWidth(this.strokeSize+1);
	    paint3.setColor(Color.RED);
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
	    this.graphTextSizePx=graphTextSizePx;
	    this.scaleTextX=scaleTextX;
	  }

	  @Override
	  public void onDraw(Canvas canvas) {
		  // anchorX centers the graph horizontally and anchorY is the X axis row, the same layout
		  // as the cell graph.
		  int anchorX = (int) ((screenwidth-width)/2.0f),anchorY = (int)(screenheight-(screenheight-height)/1.4f);
		  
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
		  int stepsGridH[] = new int[] {-100,-90,-80,-70,-60,-50,-40,-30,-20,-10};
		  // 10 levels give 9 intervals. For example a height of 360 px gives 40 px per 10 dB and 4
		  // px per dB.
		  float stepYGridH=(float)height/((float)stepsGridH.length-1),stepsDBM=(stepYGridH/10);//each step is 10 db
			  //draw horizontal lines
		  float posYGridH=1*anchorY;
		  pathGH.moveTo(1*anchorX,1*anchorY);
		  for (float sH = 0; sH < stepsGridH.length; sH++) {
			  pathGH.lineTo((width+anchorX),posYGridH);
			  posYGridH-=stepYGridH;
			  pathGH.moveTo(1*anchorX,posYGridH);
		  }
		  
//---------------------------------------------------------------------------		  
		//Horizontal  (X) GRID  
		  Path pathGV = new Path();
		  int stepsGridV[] = new int[] {0,(60/4),(60/4)*2,(60/4)*3,(60/4)*4};
		  float stepsXGridV=(float) (1*anchorX+width-anchorX)/(float)(stepsGridV.length-1),stepsSec=(stepsXGridV/(float)(60/4));//pixels per second
		 //draw vertical lines
		  float s=0,x=(float)anchorX;
		  pathGV.moveTo(1*anchorX+s*((float) (width-0)/((float)stepsGridH.length-1)),1*anchorY-0);
		  for (s = 0; s < stepsGridV.length; s++,x+=stepsXGridV) {
			  pathGV.lineTo(x,1*anchorY-height);
			  pathGV.moveTo(x+stepsXGridV,1*anchorY-0);	
		  }
		  
//---------------------------------------------------------------------------		  
  		//set the values to draw in graph
		  Path path = new Path();
		  int[] valuesN;
		  // Samples are taken as 5 s apart, and at most the newest 13 are kept to span 0 to 60 s.
		  int maxValuesPerMin=(60/5);
		  //keep only the newest values, one every 5 seconds over the last minute
		  if(this.valuesDD.length>maxValuesPerMin) valuesN= new int[(maxValuesPerMin+1)];
		  else valuesN=new int[this.valuesDD.length];
		  for (int i=0;i<valuesN.length;i++) {
			 valuesN[i]=valuesDD[(valuesDD.length-valuesN.length)+i];
			 // Clamp each value to the range -100 to -10 so the line stays within the grid.
			 if(valuesN[i]<-100)valuesN[i]=-100;
			 else if(valuesN[i]>-10)valuesN[i]=-10;
		  }
		  int setPos[] = new int[valuesN.length];
		  // The newest sample sits at 60 s and earlier ones step back 5 s each.
		  for (int i=0;i<setPos.length;i++)setPos[i]=60-((valuesN.length-1)*5)+(5*i);
		  int ii=0;
		  // -100 maps onto the X axis. valuesDD must not be empty.
		  float posXi=anchorX+setPos[ii]*stepsSec,posYi=1*anchorY-(100+valuesN[ii])*stepsDBM;
		  path.moveTo(posXi,posYi);
		  // A zero-length segment fixes the start point of the path.
		  path.lineTo(posXi,posYi);
		  for ( ii = 1; ii < valuesN.length; ii++) {
			  posXi=anchorX+setPos[ii]*stepsSec;
			  posYi=1*anchorY-(100+valuesN[ii])*stepsDBM;
			  path.lineTo(posXi,posYi);
			  path.moveTo(posXi,posYi);
			  //if is the last value display the value 
			  if(ii==(valuesN.length-1)){
				  String valw=" "+String.valueOf(valuesN[ii]);
				  canvas.drawText(valw, posXi, posYi+(graphTextSizePx/2.0f), paint4);
			  }			  
		  }
//---------------------------------------------------------------------------		  		  
	    //Draw over the paths-----------
		    //Draw grid and axis
		    canvas.drawPath(pathGH, paint);
		    canvas.drawPath(pathGV, paint);
		    canvas.drawPath(pathAxisX, paint2);
		    canvas.drawPath(pathAxisY, paint2);
		    //Draw the signal strength line
		    canvas.drawPath(path, paint3);
//---------------------------------------------------------------------------		    
		    //insert the times and display     
		    int countS=4;
		    // The newest time goes at the rightmost column, with older ones to the left in
		    // alternating colors.
		    for(int k=times.length-1;k>=0;k--) {
		    	if((countS%2)==0)canvas.drawText(times[k], (float)anchorX+countS*stepsXGridV-(stepsXGridV/2.2f),1*anchorY+(int)(stepsDBM*10/2)+graphTextSizePx, paint5);
			    else canvas.drawText(times[k], (float)anchorX+countS*stepsXGridV-(stepsXGridV/2.2f),1*anchorY+(int)(stepsDBM*10/2)+graphTextSizePx, paint6);
		    	countS--;
		    }
		    //Display each value on the grid axis Y
		    countS=-100;
		    // Y labels run every 10 dB from -100, with "dBm" drawn one step above the top label.
		    for(int k=0;k<stepsGridH.length;k++,countS+=10) {
		    	canvas.drawText(countS+"", 1*anchorX-(int)(graphTextSizePx*2.5f),1*anchorY-stepsDBM*(k*10)+(int)(graphTextSizePx/2), paint4);
		    }
		    canvas.drawText("dBm", 1*anchorX-(int)(graphTextSizePx*2.5f),1*anchorY-stepsDBM*(stepsGridH.length*10)+(int)(graphTextSizePx/2), paint4);
  
	  }
	  
	  //To update view
	  public void updateValues(int[] values,String[] times) {
		  // Arrays are stored by reference, and invalidate() triggers onDraw later.
		  this.valuesDD=values;
		  this.times=times;//update times
		  invalidate();//no need to call onDraw( Canvas )
	  }
}
