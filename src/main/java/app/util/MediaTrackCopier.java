/*
 * Copies the first track whose format passes a string test from a source media file into a new
 * file written by MediaMuxer, sample by sample with each sample's flags and timestamp. decode
 * supplies the format key and prefix for that test from hex literals. copyTrack returns false when
 * no track matches and true after the muxer is stopped; on the failures it catches, it releases
 * what it opened and rethrows.
 */
package app.util;

import android.annotation.SuppressLint;
import android.media.MediaCodec;
import android.media.MediaExtractor;
import android.media.MediaFormat;
import android.media.MediaMuxer;

import java.io.IOException;
import java.nio.ByteBuffer;

public final class MediaTrackCopier {
    // Hex-decodes the input and undoes a chained XOR.
    public static String decode(String value) {
        String inputString = value;
        try {
            int fillBytesCount = inputString.length() / 2;
            char[] chars = inputString.toCharArray();
            byte[] bytes = new byte[fillBytesCount];
            for (int i = 0; i < fillBytesCount; i++) {
                int pos = i * 2;
                int high = "0123456789abcdef".indexOf(chars[pos]) << 4;
                bytes[i] = (byte) ("0123456789abcdef".indexOf(chars[pos + 1]) | high);
            }
            byte key = (byte) 71;
            byte previous = (byte) (bytes[0] ^ 0x64);
            bytes[0] = previous;
            for (int i = 1; i < fillBytesCount; i++) {
                previous = (byte) (previous ^ bytes[i] ^ key);
                bytes[i] = previous;
            }
            return new String(bytes, "UTF-8");
        } catch (final Exception e) {
            e.printStackTrace();
            return "";
        }
    }

    /**
     * The lint suppression covers passing the raw 0 as the muxer's output format.
     */
    @SuppressLint("WrongConstant")
    public static boolean copyTrack(String source, String dest) throws IOException {
        MediaExtractor extractor = new MediaExtractor();
        try {
            extractor.setDataSource(source);
        } catch (IOException | RuntimeException e) {
            extractor.release();
            throw e;
        }

        MediaFormat format;
        MediaMuxer muxer = null;
        int trackId = -1;

        for (int i = 0; i < extractor.getTrackCount(); i++) {
            format = extractor.getTrackFormat(i);
            // The first matching track is copied; one muxer writes it.
            if (format.getString(decode("0943434f")).startsWith(decode("0553564a4107"))) {
                extractor.selectTrack(i);
                // The track is added before start because MediaMuxer accepts addTrack only before
                // starting.
                muxer = new MediaMuxer(dest, 0);
                trackId = muxer.addTrack(format);
                muxer.start();
                break;
            }
        }

        if (muxer == null) {
            extractor.release();
            return false;
        } else {
            MediaCodec.BufferInfo buffer = new MediaCodec.BufferInfo();
            buffer.presentationTimeUs = 0;
            // Every sample is read into this one 512000-byte buffer, reused from offset 0 each
            // time.
            ByteBuffer dataBuffer = ByteBuffer.allocate(512000);

            int sampleSize;
            try {
                // readSampleData returns -1 when no samples remain, ending the loop; a zero-size
                // sample also stops it.
                while ((sampleSize = extractor.readSampleData(dataBuffer, 0)) > 0) {
                    buffer.offset = 0;
                    buffer.size = sampleSize;
                    buffer.flags = extractor.getSampleFlags();
                    buffer.presentationTimeUs = extractor.getSampleTime();
                    muxer.writeSampleData(trackId, dataBuffer, buffer);
                    extractor.advance();
                }
            } catch (RuntimeException e) {
                // On a runtime failure both objects are released without stopping the muxer, then
                // the exception propagates.
                extractor.release();
                muxer.release();
                throw e;
            }

            extractor.release();
            // The muxer is stopped before release so the output file is finalised.
            muxer.stop();
            muxer.release();
            return true;
        }
    }
}
