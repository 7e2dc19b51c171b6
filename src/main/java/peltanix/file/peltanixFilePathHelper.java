/*
 * Splits file names and paths into extension, base name, parent folder and parent folder name. It
 * also appends a trailing separator when one is missing. Each String overload wraps the name in a
 * File and delegates, except getFileExtension(String), which works on the raw string. Missing
 * parts come back as an empty string, not null.
 */
package peltanix.file;

import java.io.File;

public class peltanixFilePathHelper
{

	public static String getFileExtension(File f)
	{
		return getFileExtension(f.getName());
	}//end getFileExtension()
		
	public static String getFileExtension(String filename)
	{
		String ext = "";
		// Takes text after the last dot, e.g. "a.tar.gz" gives "gz" and ".bashrc" gives "bashrc";
		// no dot gives "".
		int index = filename.lastIndexOf('.');
		
		if (index >= 0)
		{
			ext = filename.substring(index + 1, filename.length());
		} 
		
		return ext;
	}//end getFileExtension()
	
	public static String getBaseFileName(File f)
	{
		String name = f.getName();
		// Cuts at the last dot of the name only, so "a.tar.gz" gives "a.tar".
		int index =	name.lastIndexOf('.');
		
		if (index >= 0)
		{
			name = name.substring(0, index);
		}
		
		return name;
	}//end getBaseFileName()

	public static String getBaseFileName(String filename)
	{
		File f = new File(filename);
		return getBaseFileName(f);
	}//end getBaseFileName()

	public static String getFolder(File f)
	{
		String folder = "";
		
		File parent = f.getParentFile();
		if (parent != null)
		{
			// Returns the full absolute path of the parent, while getSubFolder returns only its
			// last name.
			folder = parent.getAbsolutePath();
		}
		
		return folder;
	}//end getFolder()

	public static String getFolder(String filename)
	{
		File f = new File(filename);
		return getFolder(f);
	}//end getFolder()
	
	
	public static String getSubFolder(File f)
	{
		String subfolder = "";
		
		File parent = f.getParentFile();
		if (parent != null)
		{
			subfolder = parent.getName();
		}
		
		return subfolder;
	}//end getSubFolder()
	
	
	public static String getSubFolder(String filename)
	{
		File f = new File(filename);
		return getSubFolder(f);
	}// end getSubFolder()

	
	public static void addSeparator(StringBuilder path)
	{
		// An empty path is left empty, and a path already ending in the separator gets no second
		// one.
		if ((path.length() != 0) && (path.charAt(path.length()-1) != File.separatorChar))
		{
			path.append(File.separatorChar);
		}
	}//end addSeparator()
	
	public static String addSeparator(String path)
	{
		String result = path;

		if ((path.length() != 0) && (path.charAt(path.length()-1) != File.separatorChar))
		{
			result = result + File.separator;
		}

		return result;
	}//end addSeparator()
	
	
}//end peltanixFilePathHelper
