/*
 * Copies one file to another through NIO channels and carries over the source's modification time.
 * It returns true only when the number of bytes transferred equals the source length. An
 * IOException is swallowed, so failure shows up only as false.
 */
package peltanix.file;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.channels.FileChannel;

public class peltanixFileHelper
{
	public static boolean copyFile(File srFile, File dfile)
	{
		boolean	result = false;

		FileInputStream sourceStream = null;
		FileOutputStream destinationStream = null;

		try
		{
			sourceStream = new FileInputStream(srFile);
			// Opening the output stream creates the destination or truncates an existing one
			// before any bytes are copied.
			destinationStream = new FileOutputStream(dfile);

			FileChannel sourceChannel = sourceStream.getChannel();

			if (destinationStream.getChannel().transferFrom(sourceChannel, 0, srFile.length()) == srFile.length())
			{
				dfile.setLastModified(srFile.lastModified());
				result = true;
			}
		}
		catch (IOException e)
		{
		}
		finally
		{
			// Each stream is closed in its own try, so an error while closing the source still
			// lets the destination close.
			try
			{
				if (sourceStream != null)
				{
					sourceStream.close();
				}
			}
			catch (IOException e) {}
			try
			{	
				if (destinationStream != null)
				{
					destinationStream.close();
				}
			}
			catch (IOException e) {}
		}

		return result;
		
	}//end copyFile()
	
}//end peltanixFileHelper
