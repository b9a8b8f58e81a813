package com.bumptech.glide.load;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import com.bumptech.glide.load.ImageHeaderParser.ImageType;
import com.bumptech.glide.load.engine.bitmap_recycle.ArrayPool;
import com.bumptech.glide.load.engine.bitmap_recycle.LruArrayPool;
import com.bumptech.glide.load.engine.bitmap_recycle.LruBitmapPool;
import com.bumptech.glide.load.resource.bitmap.DefaultImageHeaderParser;
import com.bumptech.glide.load.resource.gif.ByteBufferGifDecoder;
import com.bumptech.glide.load.resource.gif.GifOptions;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.ByteArrayInputStream;
import java.io.FilterInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.nio.ByteBuffer;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class GlideClassesTest {
    private static final byte[] PNG = {(byte) 0x89, 'P', 'N', 'G', 13, 10, 26, 10, 0, 0, 0, 13, 'I', 'H', 'D', 'R',
            0, 0, 0, 1, 0, 0, 0, 1, 8, 2, 0, 0, 0, 0, 0, 0, 0};
    private static final byte[] JPEG = {(byte) 0xFF, (byte) 0xD8, (byte) 0xFF, (byte) 0xE0, 0, 16, 'J', 'F', 'I', 'F', 0};
    private static final byte[] GIF = "GIF89a\u0001\u0000\u0001\u0000\u0000\u0000\u0000".getBytes(StandardCharsets.ISO_8859_1);

    private final ArrayPool pool = new LruArrayPool();
    private final List<ImageHeaderParser> glide = Collections.<ImageHeaderParser>singletonList(new DefaultImageHeaderParser());

    /** A stream that cannot mark, as a network or file stream may be. */
    private static InputStream unmarkable(byte[] bytes) {
        return new FilterInputStream(new ByteArrayInputStream(bytes)) {
            @Override
            public boolean markSupported() {
                return false;
            }
        };
    }

    /** A parser that reads a few bytes and then answers as told. */
    private static ImageHeaderParser answering(final ImageType type, final int orientation) {
        return new ImageHeaderParser() {
            public ImageType getType(InputStream is) throws IOException {
                is.read(new byte[5]);
                return type;
            }

            public ImageType getType(ByteBuffer byteBuffer) {
                return type;
            }

            public int getOrientation(InputStream is, ArrayPool byteArrayPool) throws IOException {
                is.read(new byte[5]);
                return orientation;
            }

            public int getOrientation(ByteBuffer byteBuffer, ArrayPool byteArrayPool) {
                return orientation;
            }
        };
    }

    @Test
    public void typesFromStreamsWithoutMarkSupportAndFromBuffers() throws IOException {
        assertEquals(ImageType.PNG, ImageHeaderParserUtils.getType(glide, unmarkable(PNG), pool));
        assertEquals(ImageType.JPEG, ImageHeaderParserUtils.getType(glide, unmarkable(JPEG), pool));
        assertEquals(ImageType.PNG, ImageHeaderParserUtils.getType(glide, ByteBuffer.wrap(PNG)));
        assertEquals(ImageType.JPEG, ImageHeaderParserUtils.getType(glide, ByteBuffer.wrap(JPEG)));
        assertEquals(-1, ImageHeaderParserUtils.getOrientation(glide, unmarkable(PNG), pool));
    }

    @Test
    public void firstDefiniteAnswerWinsAndEveryParserStartsAtTheFirstByte() throws IOException {
        List<ImageHeaderParser> unsureFirst = Arrays.asList(answering(ImageType.UNKNOWN, -1), new DefaultImageHeaderParser());
        assertEquals(ImageType.PNG, ImageHeaderParserUtils.getType(unsureFirst, unmarkable(PNG), pool));
        assertEquals(ImageType.PNG, ImageHeaderParserUtils.getType(unsureFirst, new ByteArrayInputStream(PNG), pool));

        List<ImageHeaderParser> gifFirst = Arrays.asList(answering(ImageType.GIF, 6), new DefaultImageHeaderParser());
        assertEquals(ImageType.GIF, ImageHeaderParserUtils.getType(gifFirst, unmarkable(PNG), pool));
        assertEquals(6, ImageHeaderParserUtils.getOrientation(gifFirst, unmarkable(PNG), pool));

        List<ImageHeaderParser> glideFirst = Arrays.asList(new DefaultImageHeaderParser(), answering(ImageType.GIF, 3));
        assertEquals(ImageType.PNG, ImageHeaderParserUtils.getType(glideFirst, unmarkable(PNG), pool));
        assertEquals(3, ImageHeaderParserUtils.getOrientation(glideFirst, unmarkable(PNG), pool));
    }

    @Test
    public void nullSourcesAndEmptyListsGiveNoAnswer() throws IOException {
        assertEquals(ImageType.UNKNOWN, ImageHeaderParserUtils.getType(glide, (InputStream) null, pool));
        assertEquals(ImageType.UNKNOWN, ImageHeaderParserUtils.getType(glide, (ByteBuffer) null));
        assertEquals(-1, ImageHeaderParserUtils.getOrientation(glide, (InputStream) null, pool));
        List<ImageHeaderParser> none = Collections.emptyList();
        assertEquals(ImageType.UNKNOWN, ImageHeaderParserUtils.getType(none, unmarkable(PNG), pool));
        assertEquals(ImageType.UNKNOWN, ImageHeaderParserUtils.getType(none, ByteBuffer.wrap(PNG)));
        assertEquals(-1, ImageHeaderParserUtils.getOrientation(none, unmarkable(JPEG), pool));
    }

    @Test
    public void glidesOwnDecoderRunsThroughThem() throws IOException {
        ByteBufferGifDecoder decoder = new ByteBufferGifDecoder(RuntimeEnvironment.getApplication(), glide, new LruBitmapPool(1 << 20), pool);
        assertTrue(decoder.handles(ByteBuffer.wrap(GIF), new Options()));
        assertFalse(decoder.handles(ByteBuffer.wrap(PNG), new Options()));
        assertFalse(decoder.handles(ByteBuffer.wrap(GIF), new Options().set(GifOptions.DISABLE_ANIMATION, true)));
    }

    private static final Option.CacheKeyUpdater<Integer> WRITE = new Option.CacheKeyUpdater<Integer>() {
        public void update(byte[] keyBytes, Integer value, MessageDigest digest) {
            digest.update(keyBytes);
            digest.update(value.byteValue());
        }
    };

    private static byte[] key(Options options) throws Exception {
        MessageDigest digest = MessageDigest.getInstance("SHA-256");
        options.updateDiskCacheKey(digest);
        return digest.digest();
    }

    @Test
    public void optionsReadDefaultsAndOnlySetOptionsChangeTheKey() throws Exception {
        Option<Integer> quality = Option.disk("quality", 90, WRITE);
        Option<Integer> size = Option.disk("size", 1, WRITE);
        Options empty = new Options();
        assertEquals(Integer.valueOf(90), empty.get(quality));
        assertArrayEquals(key(new Options()), key(empty));

        Options set = new Options().set(quality, 50);
        assertEquals(Integer.valueOf(50), set.get(quality));
        assertEquals(Integer.valueOf(1), set.get(size));
        assertFalse(Arrays.equals(key(empty), key(set)));
        assertFalse(Arrays.equals(key(set), key(new Options().set(quality, 51))));

        Options copy = new Options();
        copy.putAll(set);
        assertEquals(set, copy);
        assertEquals(set.hashCode(), copy.hashCode());
        assertArrayEquals(key(set), key(copy));
        assertNotEquals(set, copy.set(size, 2));
    }
}
