/*
 * Finds an image's orientation or type by handing one source to each ImageHeaderParser in list
 * order and returning the first answer that is not the "unknown" value: -1 for orientation,
 * UNKNOWN for type. Each public entry point wraps its source (a file descriptor rewinder, an
 * InputStream or a ByteBuffer) in an OrientationReader or TypeReader that runs one parser against
 * that source. The private *Internal loops then drive the search over the list. The descriptor and
 * stream readers put the source back at its start after every parser, so each parser sees the same
 * bytes. The ByteBuffer reader passes the same buffer to every parser as it is.
 */
package com.bumptech.glide.load;

import com.bumptech.glide.load.data.ParcelFileDescriptorRewinder;

import com.bumptech.glide.load.engine.bitmap_recycle.ArrayPool;
import com.bumptech.glide.load.resource.bitmap.RecyclableBufferedInputStream;

import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.nio.ByteBuffer;
import java.util.List;

public final class ImageHeaderParserUtils
{
    /**
     * Orientation from a file descriptor. Each parser gets a new FileInputStream wrapped in
     * RecyclableBufferedInputStream, built from the descriptor the rewinder returns. The stream is
     * closed after each attempt. A close failure is swallowed so it cannot replace the parser's
     * result or its exception.
     */
    public static int getOrientation(final List<ImageHeaderParser> list, final ParcelFileDescriptorRewinder parcelFileDescriptorRewinder, final ArrayPool arrayPool) throws IOException {
        return getOrientationInternal(list, new OrientationReader() {
            @Override
            public int getOrientation(final ImageHeaderParser imageHeaderParser) throws IOException {
                InputStream inputStream = null;
                try {
                    // rewindAndGet is called here, before the stream is opened, and again in
                    // finally, so each parser's stream comes from a descriptor the rewinder has
                    // just been asked to rewind.
                    inputStream = new RecyclableBufferedInputStream(new FileInputStream(parcelFileDescriptorRewinder.rewindAndGet().getFileDescriptor()), arrayPool);
                    return imageHeaderParser.getOrientation(inputStream, arrayPool);
                }
                finally {
                    if (inputStream != null) {
                        try {
                            inputStream.close();
                        }
                        catch (IOException ex) {}
                    }
                    // rewind the descriptor so the next parser starts from the beginning
                    parcelFileDescriptorRewinder.rewindAndGet();
                }
            }
        });
    }
    
    /**
     * A null stream gives -1 without asking any parser. A stream without mark support is wrapped
     * in RecyclableBufferedInputStream so mark and reset work across the parsers.
     */
    public static int getOrientation(final List<ImageHeaderParser> list, InputStream recyclableBufferedInputStream, final ArrayPool arrayPool) throws IOException {
        if (recyclableBufferedInputStream == null) {
            return -1;
        }
        if (!recyclableBufferedInputStream.markSupported()) {
            recyclableBufferedInputStream = new RecyclableBufferedInputStream(recyclableBufferedInputStream, arrayPool);
        }
        // The mark's readlimit is 5242880 bytes: reset in the reader below only promises to work
        // if a parser reads no more than that many bytes past this mark.
        recyclableBufferedInputStream.mark(5242880);
        // Needed because the parameter was reassigned above, and the anonymous class below can
        // only capture an effectively final variable.
        final InputStream inputStream = recyclableBufferedInputStream;
        return getOrientationInternal(list, new OrientationReader() {
            @Override
            public int getOrientation(final ImageHeaderParser imageHeaderParser) throws IOException {
                try {
                    return imageHeaderParser.getOrientation(inputStream, arrayPool);
                }
                finally {
                    // Reset in finally, so the stream is back at the mark both for the next parser
                    // and, once a parser answers, for the caller that goes on reading the same
                    // stream.
                    inputStream.reset();
                }
            }
        });
    }
    
    /**
     * Stops at the first reader result other than -1, so later parsers are never called; for
     * example, answers of -1, 6 and 3 return 6. An empty list returns -1, and an IOException from
     * any reader ends the search and propagates.
     */
    private static int getOrientationInternal(final List<ImageHeaderParser> list, final OrientationReader reader) throws IOException {
        for (int size = list.size(), i = 0; i < size; ++i) {
            final int parse = reader.getOrientation(list.get(i));
            if (parse != -1) {
                return parse;
            }
        }
        return -1;
    }
    
    /**
     * Works like the descriptor overload of getOrientation: a fresh buffered FileInputStream per
     * parser, closed afterwards with close failures ignored. It calls getType(stream) without the
     * array pool.
     */
    public static ImageHeaderParser.ImageType getType(final List<ImageHeaderParser> list, final ParcelFileDescriptorRewinder parcelFileDescriptorRewinder, final ArrayPool arrayPool) throws IOException {
        return getTypeInternal(list, new TypeReader() {
            @Override
            public ImageHeaderParser.ImageType getType(final ImageHeaderParser imageHeaderParser) throws IOException {
                InputStream inputStream = null;
                try {
                    inputStream = new RecyclableBufferedInputStream(new FileInputStream(parcelFileDescriptorRewinder.rewindAndGet().getFileDescriptor()), arrayPool);
                    return imageHeaderParser.getType(inputStream);
                }
                finally {
                    if (inputStream != null) {
                        try {
                            inputStream.close();
                        }
                        catch (IOException ex) {}
                    }
                    // rewind the descriptor so the next parser starts from the beginning
                    parcelFileDescriptorRewinder.rewindAndGet();
                }
            }
        });
    }
    
    /**
     * A null stream gives UNKNOWN without asking any parser. A stream without mark support is
     * wrapped so that mark and reset can rewind it between parsers.
     */
    public static ImageHeaderParser.ImageType getType(final List<ImageHeaderParser> list, final InputStream inputStream, final ArrayPool arrayPool) throws IOException {
        if (inputStream == null) {
            return ImageHeaderParser.ImageType.UNKNOWN;
        }
        InputStream inputStream2 = inputStream;
        if (!inputStream.markSupported()) {
            inputStream2 = new RecyclableBufferedInputStream(inputStream, arrayPool);
        }
        inputStream2.mark(5242880);
        // Effectively final copy for capture by the anonymous TypeReader, since inputStream2 may
        // have been replaced above.
        final InputStream markedStream = inputStream2;
        return getTypeInternal(list, new TypeReader() {
            @Override
            public ImageHeaderParser.ImageType getType(final ImageHeaderParser imageHeaderParser) throws IOException {
                try {
                    return imageHeaderParser.getType(markedStream);
                }
                finally {
                    // Runs even if the parser throws, and leaves the stream at the mark for the
                    // caller once a type is found.
                    markedStream.reset();
                }
            }
        });
    }
    
    /**
     * A null buffer gives UNKNOWN. Otherwise the same ByteBuffer object is passed to each parser;
     * this method does not touch its position between parsers.
     */
    public static ImageHeaderParser.ImageType getType(final List<ImageHeaderParser> list, final ByteBuffer byteBuffer) throws IOException {
        if (byteBuffer == null) {
            return ImageHeaderParser.ImageType.UNKNOWN;
        }
        return getTypeInternal(list, new TypeReader() {
            @Override
            public ImageHeaderParser.ImageType getType(final ImageHeaderParser imageHeaderParser) throws IOException {
                return imageHeaderParser.getType(byteBuffer);
            }
        });
    }
    
    /**
     * Same first-answer-wins loop as getOrientationInternal, with UNKNOWN as the "no answer"
     * value; an empty list yields UNKNOWN.
     */
    private static ImageHeaderParser.ImageType getTypeInternal(final List<ImageHeaderParser> list, final TypeReader reader) throws IOException {
        for (int size = list.size(), i = 0; i < size; ++i) {
            final ImageHeaderParser.ImageType parse = reader.getType(list.get(i));
            if (parse != ImageHeaderParser.ImageType.UNKNOWN) {
                return parse;
            }
        }
        return ImageHeaderParser.ImageType.UNKNOWN;
    }
    
    /**
     * Binds a source to a single parser call, so one loop can serve every source kind; each
     * implementation owns rewinding its source.
     */
    private interface OrientationReader
    {
        int getOrientation(final ImageHeaderParser parser) throws IOException;
    }
    
    /**
     * Type counterpart of OrientationReader, used by getTypeInternal in the same way.
     */
    private interface TypeReader
    {
        ImageHeaderParser.ImageType getType(final ImageHeaderParser parser) throws IOException;
    }
}
