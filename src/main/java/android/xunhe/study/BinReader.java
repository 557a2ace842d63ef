package android.xunhe.study;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.io.DataInputStream;
import java.io.IOException;
import java.io.InputStream;

/**
 * 二进制文件读取
 *
 */
public class BinReader {
	
	
	/**
	 * 读取二进制文件中保存的图片数据
	 * @param binfile 二进制文件名
	 * @param pos 图片数据文件位置
	 * @return 系统内部使用的位图对象
	 */
	public Bitmap readImage( String binfile,long pos){
		InputStream is;
		byte[] readByte;
		int imgLen;
		Bitmap bitmap = null;
		try {
			is = this.getClass().getResourceAsStream("/res/raw/" + binfile);
			is.skip(pos);
			// 读取4字节的图片数据长度
			imgLen = (is.read() & 0xff) << 24;
			imgLen |= (is.read() & 0xff) << 16;
			imgLen |= (is.read() & 0xff) << 8;
			imgLen |= (is.read() & 0xff);
			readByte = new byte[imgLen];
			// One read may return fewer bytes than asked, so read until the whole image is in.
			new DataInputStream(is).readFully(readByte, 0, imgLen);
			is.close();
			// 生成bitmap对象
			bitmap = BitmapFactory.decodeByteArray(readByte, 0, readByte.length);
			// The decoder returns null for bytes that are no image; that and a zero width count as a
			// failed decode, so the method returns null.
			int width = bitmap == null ? 0 : bitmap.getWidth();
			if(width == 0){
				bitmap = null;
			}
		} catch (IOException e) {
			e.printStackTrace();
		}
		return bitmap;
	}

}
