// Stand-in for the recording engine's texture read-back hook given to RecordManager.setTextureReader.
package com.baidu.ugc.texturereader;

public interface ITextureReader {
}
