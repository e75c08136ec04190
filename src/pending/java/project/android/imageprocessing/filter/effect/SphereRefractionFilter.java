/*
 * Renders a glass-sphere look inside a circle around u_Center. For each pixel, the fragment shader
 * builds a sphere surface normal, refracts a straight-in view ray through it and samples the texel
 * that the refracted direction points to. Pixels outside the radius are multiplied to zero.
 */
package project.android.imageprocessing.filter.effect;

import android.graphics.PointF;

public class SphereRefractionFilter extends BulgeDistortionFilter 
{	
	/**
	 * Passes every argument unchanged to the parent, so only the shader differs.
	 */
	public SphereRefractionFilter(PointF center, float radius, float refractiveIndex, float aspectRatio)
	{
		super(center, radius, refractiveIndex, aspectRatio);
	}

	@Override
	protected String getFragmentShader() 
	{
		// At the sphere centre the normal is (0,0,1) and refract gives xy = (0,0), so it samples
		// texture point (0.5,0.5) wherever u_Center lies; the y remap keeps 0.5 fixed, e.g. aspect
		// 2 maps y=0 to -0.5.
		return "precision highp float;\nuniform sampler2D inputImageTexture0;\nvarying vec2 textureCoordinate;\nuniform vec2 u_Center;\nuniform float u_Radius;\nuniform float u_DistortionAmount;\nuniform float u_AspectRatio;\nvoid main(){\n\tvec2 textureCoordinateToUse = vec2(textureCoordinate.x, (textureCoordinate.y * u_AspectRatio + 0.5 - 0.5 * u_AspectRatio));\n\tfloat distanceFromCenter = distance(u_Center, textureCoordinateToUse);\n \tfloat checkForPresenceWithinSphere = step(distanceFromCenter, u_Radius);\n \tdistanceFromCenter = distanceFromCenter / u_Radius;\n \tfloat normalizedDepth = u_Radius * sqrt(1.0 - distanceFromCenter * distanceFromCenter);\n \tvec3 sphereNormal = normalize(vec3(textureCoordinateToUse - u_Center, normalizedDepth));\n \tvec3 refractedVector = refract(vec3(0.0, 0.0, -1.0), sphereNormal, u_DistortionAmount);\n \tgl_FragColor = texture2D(inputImageTexture0, (refractedVector.xy + 1.0) * 0.5) * checkForPresenceWithinSphere;\n}\n";
	}
}
