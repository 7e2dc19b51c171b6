package fileSystemManager;

import java.util.ArrayList;

public class StrokeInterpreter {
	
	// Class vars
	private static float pcFilterBand= 10.0f; //Percentage of the matrix length used for filterBand
	public static float getPcFilterBand() {
		return pcFilterBand;
	}
	/**
	 * Read on every call of getStrokeString, so a change applies to the next stroke.
	 * computeFilterBand clamps the result, so values below 0 act as 0 and values above 100 act as
	 * 100.
	 */
	public static void setPcFilterBand(float pcFilterBand) {
		StrokeInterpreter.pcFilterBand = pcFilterBand;
	}

	// ----------------------------------------------------------------------------------------------------------------------------
	// ----------------------------------------------------------------------------------------------------------------------------
	/**
	 * This functions takes raw X/Y value ArrayList arrays and returns a standard calibrated gesture
	 * for this X/Y array raw data.
 	 * This following processing is done to the incoming data:
 	 * 1. shift the data by the absolute minimum X/Y values
 	 * 2. identify shape of stroke
 	 * 		+ identify longest X and Y and create 3x3 matrix with numbers 1-9
 	 * 3. Reduce long stroke string to simple matrix string
 	 *		+ use changes of identified matrix numbers
 	 * 
 	 * @param strokeRawDataX
 	 * @param strokeRawDataY
 	 * @return up to 9 matrix numbers, unused entries are 0
 	 * 
	 */
	public static int[] getStrokeString(ArrayList<Integer> strokeRawDataX, ArrayList<Integer> strokeRawDataY) {
// Phase 1: Determine largest matrix parts x*y axis

		int strokeStringIdx = 0;
		// Fixed at nine slots, and unused slots stay 0. Empty input leaves all zeros.
		int [] strokeString = new int[9];
		int minX = 0, maxX = 0, minY= 0, maxY= 0;
		ArrayList<Integer> strokeRawDataNormalisedX, strokeRawDataNormalisedY;
		
		// Sanity check
		if(strokeRawDataX.size() != strokeRawDataY.size()) {
			System.out.println("Sever Error; strokRawData X/Y array not the same size" );
			// Mismatched lists give all zeros, the same result as a stroke that never lands in a
			// cell.
			return strokeString;
		}
		
		// Bounding box of the raw points. With empty lists all four bounds stay 0.
		for(int x=0; x< strokeRawDataX.size(); x++)
		{
			if(x==0)
			{
				minX= strokeRawDataX.get(x);
				maxX= strokeRawDataX.get(x);
				minY= strokeRawDataY.get(x);
				maxY= strokeRawDataY.get(x);
			} else {
				if(minX > strokeRawDataX.get(x)){
					minX = strokeRawDataX.get(x);}
				if(maxX < strokeRawDataX.get(x)) {
					maxX = strokeRawDataX.get(x);}
				if(minY > strokeRawDataY.get(x)) {
					minY = strokeRawDataY.get(x);}
				if (maxY < strokeRawDataY.get(x)){
					maxY = strokeRawDataY.get(x);}
			}
		}
//-----------------------------------------------------------------------

		strokeRawDataNormalisedX = new ArrayList<Integer>();
		strokeRawDataNormalisedY = new ArrayList<Integer>();

		for(int x=0; x< strokeRawDataX.size(); x++)
		{
			// Adds |min| to every value. For example, minX -5 moves every X up by 5 so the new
			// minimum is 0, while minX 5 moves it to 10. The box is recomputed below, so later
			// steps use only the shifted bounds.
			strokeRawDataNormalisedX.add(strokeRawDataX.get(x) + Math.abs(minX));
			strokeRawDataNormalisedY.add(strokeRawDataY.get(x) + Math.abs(minY));
		};

		// re-calculate the maxima / miminai
		for(int x=0; x< strokeRawDataNormalisedX.size(); x++)
		{
			if(x==0)
			{
				minX= strokeRawDataNormalisedX.get(x);
				maxX= strokeRawDataNormalisedX.get(x);
				minY= strokeRawDataNormalisedY.get(x);
				maxY= strokeRawDataNormalisedY.get(x);
			} else {
				if(minX > strokeRawDataNormalisedX.get(x)){
					minX = strokeRawDataNormalisedX.get(x);}
				if(maxX < strokeRawDataNormalisedX.get(x)){
					maxX = strokeRawDataNormalisedX.get(x);}
				if(minY > strokeRawDataNormalisedY.get(x)){
					minY = strokeRawDataNormalisedY.get(x);}
				if (maxY < strokeRawDataNormalisedY.get(x)){
					maxY = strokeRawDataNormalisedY.get(x);}
			}
		}
		
//----------------------------------------------------------------------------------------------------
		int xA,xB,yA,yB;
		// Cut points splitting each axis into thirds. Integer division truncates, so the last
		// third takes the remainder: X 0..100 gives xA 33 and xB 66.
		xA=minX + Math.round((maxX-minX)/3);
		xB=xA + Math.round((maxX-minX)/3);
		yA=minY + Math.round((maxY-minY)/3);
		yB=yA + Math.round((maxY-minY)/3);
		
//----------------------------------------------------------------------------------------------------
//Phase 2
		
		long filterBandSize; //size of the filter band for the current axis
		int rowRegion=0,columnRegion=0;
		int matrixNumber; // used to combine xy matrix in single string
		// Chosen once from the box shape. 0 uses only rows, 1 only columns, 2 both.
		int mtrx = classifyMatrix(minX,  maxX, minY, maxY );
	
		for(int x=0; x<strokeRawDataNormalisedX.size(); x++)
		{
			matrixNumber=0;
			switch(mtrx) {
			case 0: // vertical line
				filterBandSize = computeFilterBand(minX,  maxX, minY, maxY, pcFilterBand)[1];
				// Yields only 1, 4 or 7, or -1 inside a dead zone.
				matrixNumber = reg147y(strokeRawDataNormalisedY.get(x), (int)filterBandSize, minY,yA, yB,maxY);
				break;
			case 1: // horizontal line
				filterBandSize = computeFilterBand(minX,  maxX, minY, maxY, pcFilterBand)[0];
				// Yields only 1, 2 or 3, or -1 inside a dead zone.
				matrixNumber = reg123x(strokeRawDataNormalisedX.get(x), (int)filterBandSize, minX,xA,xB,maxX);
				break;
			case 2:
				filterBandSize = computeFilterBand(minX,  maxX, minY, maxY, pcFilterBand)[1];
				rowRegion = reg147y(strokeRawDataNormalisedY.get(x), (int)filterBandSize, minY,yA, yB,maxY);
				filterBandSize = computeFilterBand(minX,  maxX, minY, maxY, pcFilterBand)[0];
				columnRegion = reg123x(strokeRawDataNormalisedX.get(x), (int)filterBandSize, minX,xA,xB,maxX);
				if (rowRegion >=0 && columnRegion>=0 ){ 
					// Column 1-3 times ten plus row 1/4/7. For example, column 2 and row 4 give
					// 24, which maps to cell 5 of a grid numbered 1-9 row by row.
					matrixNumber=columnRegion*10+rowRegion; // combine both X & Y

					switch (matrixNumber) {
					case 11: matrixNumber=1; break;
					case 21: matrixNumber=2; break;
					case 31: matrixNumber=3; break;
					case 14: matrixNumber=4; break;
					case 24: matrixNumber=5; break;
					case 34: matrixNumber=6; break;
					case 17: matrixNumber=7; break;
					case 27: matrixNumber=8; break;
					case 37: matrixNumber=9; break;
					default: matrixNumber=0;
					}
				
				} else {
					// A point in either dead zone is never recorded.
					matrixNumber=-1;
				}

				break;

			default:
				// classifyMatrix only returns 0-2. If this branch is reached, matrixNumber stays 0
				// and nothing is recorded.
				System.out.println("Severe Error in StrokInterpreter, switch default trigger2");
			}
			// First configure first number in matrix: the first point in a cell, which need not
			// be the stroke's first point, since that may lie in a dead zone
			if (strokeString[0] == 0 && matrixNumber >=1 && matrixNumber <= 9) {
				strokeString[strokeStringIdx] = matrixNumber;
			} else if (strokeStringIdx < strokeString.length - 1 && strokeString[strokeStringIdx] != matrixNumber && matrixNumber >=1 && matrixNumber <= 9) {
				strokeStringIdx++;
				strokeString[strokeStringIdx] = matrixNumber;
			}

		}
		return(strokeString);
	}

	// ----------------------------------------------------------------------------------------------------------------------------
	// ----------------------------------------------------------------------------------------------------------------------------
	private static int classifyMatrix(int minX, int maxX, int minY, int maxY){
		// Classifies the box by its diagonal angle: 80 degrees or more is vertical (0), 20 or less
		// is horizontal (1), anything else is diagonal (2). For example, width 100 and height 50
		// give atan(0.5) = 26.57 degrees, rounded to 27, so diagonal.
		int angle,deltaX, deltaY;
		int matrixType;
		deltaX = maxX-minX;
		deltaY = maxY-minY;

		// A zero-width box counts as vertical, which avoids dividing by zero. This includes a
		// single point and empty input.
		if (deltaX == 0) {
			angle=90;
		} else {
			// angle in degrees
			angle = (int) Math.round((float) Math.atan((float) deltaY / deltaX  ) * 57.29577791868204);
		}

		if (angle >=80) {
			matrixType = 0; // vertical
		} else {
			if (angle <=20){
				matrixType = 1; // horizontal
			} else {
				matrixType = 2; // diagonal, both x and y
			}
		}
		return matrixType;
	}

/*
 * This function takes the bounding box data (min/max X/Y) and a percentage filterBand (0-100) and calculates the size of the filterband (in X or Y units)
 * Needed to filter out small unintended 'unknown matrix' movements 
 * To simplify the logic the return arrays are of same structure; X[0] and Y[1] 
 */
	private static int[] computeFilterBand(int minX, int maxX, int minY, int maxY, float pcBand)
	{
		int[] returnBandSizeXY = new int[2];
		int deltaX = maxX-minX;
		int deltaY = maxY-minY;

		// For example, 10% of a span of 100 gives 10. Clamping keeps each band between 0 and its
		// span.
		returnBandSizeXY[0] = Math.round(pcBand * deltaX / 100);
			if (returnBandSizeXY[0] > deltaX) {
				returnBandSizeXY[0] = deltaX;
			} else if (returnBandSizeXY[0] < 0){
				returnBandSizeXY[0] = 0;
			}
		returnBandSizeXY[1] = Math.round(pcBand * deltaY / 100);
			if (returnBandSizeXY[1] > deltaY) {
				returnBandSizeXY[1] = deltaY;
			} else if (returnBandSizeXY[1] < 0){
				returnBandSizeXY[1] = 0;
			}
		return returnBandSizeXY;
	}

	// ----------------------------------------------------------------------------------------------------------------------------
	// ----------------------------------------------------------------------------------------------------------------------------
	private static int reg123x(int rawX, int filterBand, int minX, int xA, int xB, int maxX){
		
		// Maps X to column 1-3, returning -1 within filterBand of xA or xB. With min 0, xA 33, xB
		// 66, max 100 and band 10: 0-22 is 1, 43-55 is 2, 76-100 is 3.
		if (rawX >= minX && rawX < xA-filterBand){
			return 1;
		} else if ( rawX>= xA+filterBand && rawX <xB-filterBand) {
			return 2;
		} else if (rawX >= xB+filterBand && rawX <= maxX){
			return 3;
		} else {
			return -1; //Severe might happen
		}
	}
	
	// ----------------------------------------------------------------------------------------------------------------------------
	// ----------------------------------------------------------------------------------------------------------------------------
	private static int reg147y(int rawY, int filterBand, int minY, int yA, int yB, int maxY){
		
		// Same rule for Y, but returns row codes 1, 4 or 7 so they can be added to column codes.
		if (rawY >= minY  && rawY < yA-filterBand){
			return 1;
		} else if ( rawY >= yA+filterBand && rawY < yB-filterBand) {
			return 4;
		} else if (rawY >= yB + filterBand && rawY <= maxY){
			return 7;
		} else {
			return -1; //Severe might happen
		}
	}
}
