/*
 * Keeps the map's current resolution and, when tile sources supply levels, a level index into
 * their merged list. initResolutions gathers resolutions from every TileSource of the map, drops
 * near-duplicates, sorts them ascending and sets the min and max bounds. The stepping methods then
 * move one level through that list, or halve or double the resolution when no list exists.
 * setCurrentResolution snaps the level to the nearest entry while keeping the exact value given.
 */
package com.evrilor.mividor.android.mapview;

import android.util.Log;

import java.util.ArrayList;
import java.util.Collections;

/**
 * Resolution manager,
 * management scale level, Resolution, etc
 *
 */
public class ResolutionManager{
	
	/**
	 * Index into resolutions; -1 before initResolutions, which sets it to the list size, one past
	 * the last entry.
	 */
	private  int Level= -1;
	
	private  final ArrayList<Double> resolutions = new ArrayList<Double>();
	
	double currentResolution = -1;		
	/**
	 * These defaults mean no bound; initResolutions replaces them with the smallest and largest
	 * tile resolution.
	 */
	double  maxResoulution =Double.MAX_VALUE,minResolution=-1;
	boolean  hasTileLods = false;
	MapView mapView;
	
	public ResolutionManager(){
	}
	
	public ResolutionManager(final MapView mapView) {
		super();
		this.mapView = mapView;
		
	}
	
	
	public boolean isHasTileLods() {
		return hasTileLods;
	}

	public void setHasTileLods(boolean hasTileLods) {
		this.hasTileLods = hasTileLods;
	}
	
	/**
	 * Prve method for resolutions array..
	 */
	double getConverseResoultion(){
		
		// With levels, steps one index down toward smaller resolutions, not below 0; e.g. list
		// [0.5, 1, 2] with Level 3 after init gives Level 2 and resolution 2. Without levels the
		// resolution is halved.
		if(this.hasTileLods && this.resolutions.size()>0){
			this.Level--;
			this.Level =  this.Level > 0 ? this.Level : 0;
			this.Level =  this.Level > this.resolutions.size() ?this.resolutions.size() :  this.Level ;
			this.currentResolution =this.resolutions.get(this.Level);
		}else{
			this.currentResolution *=0.5;
		}
		
		return currentResolution;
	}
	
	/**
	 * Next method for resolutions array..
	 */
	double getPrevResolution(){		
		
		// Steps one index up, capped at the last entry; without levels the resolution doubles.
		// Either way the result is capped at the maximum, e.g. 3 doubled to 6 with a maximum of 5
		// gives 5.
		if(this.hasTileLods){
			this.Level++;
			this.Level =  (this.Level >=this.resolutions.size()-1) ? this.resolutions.size()-1 : this.Level ;
			this.currentResolution =this.resolutions.get(this.Level);
			
		}else{
			this.currentResolution *=2;
		}
		

		currentResolution =  currentResolution  > maxResoulution ? maxResoulution : currentResolution;
		return currentResolution;
	}
	
	void setCurrentResolution(double paraResolution){
		
		// NaN passes this check, since the comparison is false for it.
		if(paraResolution <= 0) return;// invalid scale
		
		if(hasTileLods){
			double minDiff = (double) Integer.MAX_VALUE ;
			int changeLevel = Level;
			int index = 0;
			// Picks the entry with the smallest absolute difference, the first on ties; e.g. 1.4
			// against [0.5, 1, 2] gives differences 0.9, 0.4 and 0.6, so level 1, while the
			// current resolution stays 1.4.
			for (Double  resolution : this.resolutions){				
				double currentDiff = Math.abs(resolution - paraResolution);
				if( currentDiff < minDiff){
					minDiff = currentDiff;
					changeLevel = index;
				}
				index++;				
			}
			Level =changeLevel;			
			currentResolution =(paraResolution>0 && !Double.isNaN(paraResolution)) ? paraResolution :   resolutions.get(Level);			
		}else{
			currentResolution = paraResolution;
		}
	}
	
	double getCurrentResolution(){
		if(this.hasTileLods){
			// Returns NaN before any level exists; otherwise the stored value if positive, else
			// the entry at the level clamped to the last index.
			currentResolution = Level < 0 ? Double.NaN : currentResolution>0  &&  !Double.isNaN(currentResolution) ? currentResolution : resolutions.get(Math.min(Level, resolutions.size()-1));
		}
		return currentResolution;
	}
	
	
	@SuppressWarnings("unchecked")
	void initResolutions(){
		
		// Locking the list keeps concurrent rebuilds from interleaving their clear and add steps.
		synchronized (this.resolutions) {
			Log.d("synchronized>>>>>>>", Thread.currentThread().getName());
			this.resolutions.clear();
			
			for(SourceView<?> view : mapView.sources ){
				if(view instanceof TileSource){
					TileSource ls = (TileSource)view;
					// For a tile width of 256 the threshold is 256/257, about 0.9961, so
					// resolutions within about 0.4 percent of a known one are skipped.
					double threshold = ls.getTileWidth()/(ls.getTileWidth()+1D) ;//min ratio at which two resolutions count as the same
					for (Double resolution :ls.getResolutions()){
						if(!this.contains(resolution, threshold)) this.resolutions.add(resolution);				
					}
				}				
			}
			
			if(this.resolutions.isEmpty()){
				this.hasTileLods = false;
				this.minResolution = -1;
				this.maxResoulution = Double.MAX_VALUE;
			}else{
				this.hasTileLods = true;
				// Sorted ascending, so index 0 is the minimum and the last index the maximum.
				Collections.sort(this.resolutions);
				this.Level = this.resolutions.size();
				this.minResolution = this.resolutions.get(0);
				this.maxResoulution = this.resolutions.get(this.resolutions.size()-1);
			}
		}

		
	}
	
	void setMaxResolutions(double maxRes){
		this.maxResoulution = maxRes;
	}
	
	double getMaxResolutions(){
		return this.maxResoulution;
	}
	
	void setMinResolutions(double minRes){
		this.minResolution = minRes;
	}
	
	double getMinResolutions(){
		return this.minResolution;
	}
	
	


	/**
	 * check the resolution is in the resolutions range
	 * @param value resolution to check; null or NaN counts as contained
	 * @param threshold min ratio at which two resolutions count as the same
	 * @return true if a matching resolution is already known
	 */
    private boolean contains(final Double value, final double threshold) {
        // Null and NaN count as contained, so they are never added.
        if (value == null || Double.isNaN(value)) {
        	return true;
        }
        boolean exists = this.resolutions.contains(value);
        if (!exists) {
            for (Double item : this.resolutions) {
                final double v = item;
                // The ratio of the smaller to the larger value is at most 1; e.g. 1.0 and 1.003
                // give about 0.997, above 0.9961, so they count as one.
                final double ratio = (Math.min(v, value) / (Math.max(v, value)));
                if (ratio >= threshold && ratio <= 1) {
                    exists = true;
                    break;
                }
            }
        }
        return exists;
    }
	

	

}
