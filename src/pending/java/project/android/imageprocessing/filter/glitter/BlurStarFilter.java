/*
 * Blurs in two passes of the same one-dimensional blur, horizontal first and then vertical, inside
 * one group that uses float textures. The first pass feeds the second, and the second feeds the
 * group's output.
 */
package project.android.imageprocessing.filter.glitter;

import project.android.imageprocessing.filter.GroupFilter;

public class BlurStarFilter extends GroupFilter {
	BlurOneDimensionFilter beforeFilter;
	BlurOneDimensionFilter afterFilter;

	public BlurStarFilter(int renderWidth,int renderHeight){
		super();

		this.renderHeight=renderHeight;
		this.renderWidth=renderWidth;
		
		setFloatTexture(true);

		beforeFilter = new BlurOneDimensionFilter();
		afterFilter = new BlurOneDimensionFilter();

		// Each step is one texel, e.g. width 256 gives 1/256 across and height 0 down; the second
		// pass swaps the axes.
		beforeFilter.setDirection(1.0f/this.renderWidth,0.0f);
		afterFilter.setDirection(0.0f,1.0f/this.renderHeight);

		beforeFilter.addTarget(afterFilter);
		afterFilter.addTarget(this);

		registerInitialFilter(beforeFilter);
		registerTerminalFilter(afterFilter);
	}

//	wiring with the horizontal pass only
	private void test(){

		beforeFilter.addTarget(this);

		registerInitialFilter(beforeFilter);
		registerTerminalFilter(beforeFilter);
	}

	int renderWidth,renderHeight;

}
