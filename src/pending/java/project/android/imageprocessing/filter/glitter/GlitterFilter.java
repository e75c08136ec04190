/*
 * Builds a glitter effect once the first frame with a known size arrives. The input image goes to
 * an expand pass and a halo blur at quarter size, and a highlight pass combines their results. The
 * highlights feed an iso-height blur and a star pass, and the star output is blurred again. A mix
 * pass then joins these three, and a final pass lays that mix over the original image before it
 * leaves the group.
 */
package project.android.imageprocessing.filter.glitter;

import project.android.imageprocessing.filter.GroupFilter;
import project.android.imageprocessing.filter.colour.NormalFilter;
import project.android.imageprocessing.input.GLTextureOutputRenderer;

public class GlitterFilter extends GroupFilter {
	/**
	 * Set once the graph exists, so the graph is built only one time.
	 */
	private boolean init=false;

	int renderWidth=0;
	int renderHeight=0;

//	input
	NormalFilter normalFilter;
//	highlight
	ExpandFilter expandFilter;
	HaloBlurFilter gaussianBlurFilter;
	ExtractHighLightFilter highLightFilter;
//	blur1
	IsoHeightBlurFilter isoHeightBlurFilter;
//	blur2
	StarFilter starFilter;
	BlurStarFilter blurStar;
	MixDownStarFilter mixStar;

//	out
	MixGlitterFilter mixGlitterFilter;

	public GlitterFilter(){
		super();
	}

	private void initGlitterFilter(int renderWidth,int renderHeight){
		this.renderWidth=renderWidth;
		this.renderHeight=renderHeight;

		normalFilter = new NormalFilter();

		// Integer division, e.g. 1280x720 gives 320x180 for every quarter-size pass.
		expandFilter = new ExpandFilter(this.renderWidth/4,this.renderHeight/4);
		gaussianBlurFilter = new HaloBlurFilter(this.renderWidth/4, this.renderHeight/4);
		gaussianBlurFilter.setRenderSize(this.renderWidth/4, this.renderHeight/4);

		highLightFilter = new ExtractHighLightFilter();

		isoHeightBlurFilter = new IsoHeightBlurFilter(this.renderWidth/4,this.renderHeight/4);
		isoHeightBlurFilter.setRenderSize(this.renderWidth/4, this.renderHeight/4);
		starFilter = new StarFilter(this.renderWidth/4,this.renderHeight/4);
		blurStar = new BlurStarFilter(this.renderWidth/4,this.renderHeight/4);
		mixStar = new MixDownStarFilter();
		mixStar.setMixCoeff(0.8f, 0.6f, 1.4f);
		mixGlitterFilter = new MixGlitterFilter();
		mixGlitterFilter.setColor(1.0f, 1.0f, 1.0f);
		mixGlitterFilter.setTone(1.0f, 1.0f, 1.0f);
		mixGlitterFilter.setFx(0.0f, 0.0f, 0.0f);





//		connect
//		origin
		normalFilter.addTarget(expandFilter);
		normalFilter.addTarget(gaussianBlurFilter);
		expandFilter.addTarget(highLightFilter);
		gaussianBlurFilter.addTarget(highLightFilter);

//		highlight
		highLightFilter.registerFilterLocation(expandFilter, 0);
		highLightFilter.registerFilterLocation(gaussianBlurFilter, 1);
//		blur 1
		highLightFilter.addTarget(isoHeightBlurFilter);

//		blur 2
		highLightFilter.addTarget(starFilter);
		starFilter.addTarget(blurStar );

//		isoHeight & star ---> mixstar
		isoHeightBlurFilter.addTarget(mixStar);
		starFilter.addTarget(mixStar);
		blurStar.addTarget(mixStar);
		// Registered in the order isoHeight, star, blurred star, so each source keeps a fixed
		// input position for the mix.
		mixStar.registerFilterLocation(isoHeightBlurFilter);
		mixStar.registerFilterLocation(starFilter);
		mixStar.registerFilterLocation(blurStar);

//		mix glitter
		normalFilter.addTarget(mixGlitterFilter);
		mixStar.addTarget(mixGlitterFilter);
		// The original image is registered before the star mix, so the two inputs keep that order.
		mixGlitterFilter.registerFilterLocation(normalFilter);
		mixGlitterFilter.registerFilterLocation(mixStar);
		// Sends the final result back into this group so its own targets receive it.
		mixGlitterFilter.addTarget(this);

//		register
		registerInitialFilter(normalFilter);
		registerFilter(expandFilter);
		registerFilter(gaussianBlurFilter);
		registerFilter(highLightFilter);
		registerFilter(isoHeightBlurFilter);
		registerFilter(starFilter);
		registerFilter(blurStar);
		registerFilter(mixStar);
		registerTerminalFilter(mixGlitterFilter);
	}

	/* builds the filter chain once the source size is known */
	@Override
	public void newTextureReady(int texture, GLTextureOutputRenderer source, boolean newData) {
		// A null source or a zero width or height skips the build, and it is tried again on the
		// next frame.
		if(!init){
			if(source!=null){
				if(source.getWidth()!=0&&source.getHeight()!=0){
					initGlitterFilter(source.getWidth(),source.getHeight());
					init=true;
				}
			}
		}
		// Runs on every call, including frames that arrive before the graph is built.
		super.newTextureReady(texture, source, newData);
	}

}
