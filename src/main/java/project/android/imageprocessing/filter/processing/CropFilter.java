/*
 * Builds four texture-coordinate quads for a crop rectangle given in texture space, so that
 * sampling covers only the region from (widthStart, heightStart) to (widthEnd, heightEnd). Each
 * quad holds the same four corners in a different order, and each is stored in the textureVertices
 * array inherited from BasicFilter.
 */
package project.android.imageprocessing.filter.processing;

import java.nio.Buffer;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.FloatBuffer;

import project.android.imageprocessing.filter.BasicFilter;

public class CropFilter extends BasicFilter {
    public CropFilter(float widthStart, float heightStart, float widthEnd, float heightEnd) {
        textureVertices = new FloatBuffer[4];
        // Corners in the order (start,start), (end,start), (start,end), (end,end). With arguments
        // 0.1, 0.2, 0.9, 0.8 this gives (0.1,0.2), (0.9,0.2), (0.1,0.8), (0.9,0.8).
        float[] vertices0 = {
                widthStart, heightStart,
                widthEnd, heightStart,
                widthStart, heightEnd,
                widthEnd, heightEnd,
        };

        // Each float takes four bytes in a direct, native-order buffer. The position is reset to 0
        // after the put so that reading starts at the first coordinate. The cast calls
        // Buffer.position, which every runtime provides.
        textureVertices[0] = ByteBuffer.allocateDirect(vertices0.length * 4)
                .order(ByteOrder.nativeOrder()).asFloatBuffer();
        ((Buffer) textureVertices[0].put(vertices0)).position(0);

        float[] vertices1 = {
                widthStart, heightEnd,
                widthStart, heightStart,
                widthEnd, heightEnd,
                widthEnd, heightStart,

        };

        textureVertices[1] = ByteBuffer.allocateDirect(vertices1.length * 4)
                .order(ByteOrder.nativeOrder()).asFloatBuffer();
        ((Buffer) textureVertices[1].put(vertices1)).position(0);

        // This order is exactly the reverse of vertices0, so each vertex takes the diagonally
        // opposite corner. vertices1 and vertices3 instead move each corner a quarter turn around
        // the rectangle, in opposite directions.
        float[] vertices2 = {
                widthEnd, heightEnd,
                widthStart, heightEnd,
                widthEnd, heightStart,
                widthStart, heightStart,
        };

        textureVertices[2] = ByteBuffer.allocateDirect(vertices2.length * 4)
                .order(ByteOrder.nativeOrder()).asFloatBuffer();
        ((Buffer) textureVertices[2].put(vertices2)).position(0);

        float[] vertices3 = {
                widthEnd, heightStart,
                widthEnd, heightEnd,
                widthStart, heightStart,
                widthStart, heightEnd,
        };

        textureVertices[3] = ByteBuffer.allocateDirect(vertices3.length * 4)
                .order(ByteOrder.nativeOrder()).asFloatBuffer();
        ((Buffer) textureVertices[3].put(vertices3)).position(0);
    }
}
