/*
 * Combines two textures per channel, taking the larger of the source colour (clamped to 1) and the
 * destination colour lowered by afLength, and writes alpha 0.
 */
package project.android.imageprocessing.filter.glitter;

import android.opengl.GLES20;

import project.android.imageprocessing.filter.BasicFilter;

public class AfLengthFilter extends BasicFilter {
	/**
	 * Defaults to 0, which leaves the destination colour unlowered; e.g. src 0.3, dst 0.9,
	 * afLength 0.2 gives max(0.3, 0.7) = 0.7.
	 */
	float afLength;
	int handlerAfLength;

	final String UNIFORM_AF_LENGTH = "afLength";

	private String shader = "precision highp float; \n" 
			+ "varying vec2 TexCoord; \n"

			+ "uniform float afLength;\n"
			+ "uniform sampler2D srcTex;\n"
			+ "uniform sampler2D dstTex;\n"

			+ "void main(){ \n"
			+ " vec3 src= min(texture2D(srcTex, TexCoord).rgb,vec3(1.0));\n"
			+ " vec3 dst= (texture2D(dstTex, TexCoord).rgb-afLength);\n"
			+ " gl_FragColor = vec4(max(src,dst),0.0);\n"
			+ "}";

	public AfLengthFilter(){
		super();
	}

	@Override
	protected void initWithGLContext(){
		super.initWithGLContext();
		// Reads programHandle, so it runs after the parent's initialisation.
		handlerAfLength = GLES20.glGetUniformLocation(programHandle, UNIFORM_AF_LENGTH);
	}
	
	@Override
	protected void passShaderValues() {
		super.passShaderValues();
		// Uploaded on every pass, so a changed afLength shows on the next frame.
		GLES20.glUniform1f(handlerAfLength, afLength);
	}

	@Override
	protected String getFragmentShader() {
		return shader;
	}
}
