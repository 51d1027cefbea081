/*
 * Holds global swap settings in mutable static fields and builds names for swap temp files. Lookup
 * keys are computed during static initialization and used for the charset property and the error
 * message prefix. resetParams restores most settings to their defaults.
 */
package velvinex.utils.swap;

import java.io.File;
import java.io.IOException;

public class SwapManager {

	/**
	 * SwapData reports update and positioned-read support only for FIXED_SWAP_TYPE.
	 */
	public static final int FIXED_SWAP_TYPE = 0;
	public static final int VAR_SWAP_TYPE   = 1;
	public static final int MEMORY_SWAP_TYPE   = 2;
	
	public static final int DEFAULT_MIN_RECS_IN_MEMORY = 100;
    public static final int DEFAULT_MAX_RECS_IN_MEMORY = 5000;
    public static final int DEFAULT_MAX_SWAP_STRING_SIZE = 50;
	public static final int DEFAULT_SWAP_BUFFER_SIZE = 8192;
	public static final int DEFAULT_SWAP_TYPE      = VAR_SWAP_TYPE;

    // Must be initialized before the property lookups below
    private static String[] lookupKeys = {
        decodeString(toMaskedChars("")),
        decodeString(toMaskedChars(""))
        };

    public static final String DEFAULT_TEMP_PATH =
        System.getProperties().getProperty(decodeString(toMaskedChars("")));
	
    public static int bufferSize       = DEFAULT_SWAP_BUFFER_SIZE;
    public static int maxRecsInMemory  = DEFAULT_MAX_RECS_IN_MEMORY;
    public static int maxStringSize    = DEFAULT_MAX_SWAP_STRING_SIZE;
    public static String charset       =
        System.getProperties().getProperty(lookupKeys[1]);
    /**
     * SwapData.sort uses these as the merge file count and the in-memory run size; resetParams
     * leaves both unchanged.
     */
    public static int sortNumberOfFiles   = 2;
    public static int sortRecordsBuffer   = 20;
    public static int swapType       = DEFAULT_SWAP_TYPE;
    public static String tempPath     =  null;
    /**
     * Shared counter for getIncrementingTempFile names; resetParams does not reset it.
     */
    public static int tempFileCount   = 0;
   
    /**
     * Without tempPath, File.createTempFile creates an empty file and its absolute path is
     * returned, with any IOException rethrown as UnknownError. With tempPath, the counter
     * increments until the name is free: prefix sortA with counter 0 gives sortA1 plus the
     * extension, or sortA2 if that exists. This branch only picks a name and creates no file.
     */
    public static String getIncrementingTempFile(String prefix, String extension) {
    	String tempFilename = null;
        if (tempPath == null) {
        	try {
                File tempFile = File.createTempFile(prefix, extension); 
        		tempFilename = tempFile.getAbsolutePath();
        	}
        	catch (IOException e) {
        		throw new UnknownError(lookupKeys[0] + e.getMessage());
        	}
        }
        else {
            File fileTempPath = new File(tempPath);
            String path = fileTempPath.getPath();
	        do {
	    		tempFileCount++;
	    		tempFilename = path + File.separator + prefix
	    		  + tempFileCount + extension;
	    	} while (((new File(tempFilename)).exists()));
        }
        return tempFilename;
    }
    
    /**
     * Builds a fixed name from prefix, basename and extension in tempPath or DEFAULT_TEMP_PATH,
     * without checking whether it exists and without using the counter.
     */
    public static String getTempFile(String prefix, String basename, String extension) {
        String path;
        if (tempPath == null) {
            File fileTempPath = new File(DEFAULT_TEMP_PATH);
            path = fileTempPath.getPath();
        } else {
            File fileTempPath = new File(tempPath);
            path = fileTempPath.getPath();
        }
        String tempFilename = path + File.separator + prefix
                + basename + extension;
        return tempFilename;
    }
    
    private static char[] toMaskedChars(String plain) {
        char[] toMask = plain.toCharArray();
        if (toMask.length == 1)
            toMask[0] ^= '6';
        return toMask;
    }
    
    /**
     * XORs each char with the mask table in a repeating cycle, overwriting the given array, and
     * returns the interned result.
     */
    private static String decodeString(char[] toDecode) {
        char[] masks = { 16, 94, 104, 29, 54 };
        for (int i = 0; i < toDecode.length; i++)
            toDecode[i] ^= masks[(i % masks.length)];
        return new String(toDecode).intern(); //$NON-NLS-1$
    }

	/**
	 * Sort settings and tempFileCount are not reset and keep their current values.
	 */
	public static void resetParams() {
		bufferSize       = DEFAULT_SWAP_BUFFER_SIZE;
		maxStringSize    = DEFAULT_MAX_SWAP_STRING_SIZE;
		maxRecsInMemory  = DEFAULT_MAX_RECS_IN_MEMORY;
		charset          = 
            System.getProperties().getProperty(lookupKeys[1]);
		swapType         = DEFAULT_SWAP_TYPE;
		tempPath         = null;
	}
}
