package fileSystemManager;

import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileWriter;
import java.io.IOException;
import java.io.InputStream;
import java.io.Writer;
import java.net.URL;
import java.util.Properties;

public class MyProperties {
	  public static Properties getProp(URL propName){
		  Properties p=new Properties();
		  try (InputStream is=new FileInputStream(propName.getPath())) {
			// The URL path is opened as a file, so the URL must point to a local file. Any load
			// failure returns null.
			  p.load(is);
		} catch (FileNotFoundException e) {
			System.out.println("---------");
			  System.out.println(propName.getPath());
			  System.out.println("---------");
			e.printStackTrace();
			p=null;
		} catch (IOException e) {
			e.printStackTrace();
			p=null;
		}
		  
		  
		  return p;
		  
	  }// end getProp
	  public static Properties getProp(InputStream is){
		  Properties p=new Properties();
		  // The stream is closed also when loading fails.
		  try (is) {
		  
			p.load(is);
			System.out.println(p.toString());
		} catch (FileNotFoundException e) {
			System.out.println("---------");
			  System.out.println(is.toString());
			  System.out.println("---------");
			e.printStackTrace();
			p=null;
		} catch (IOException e) {
			e.printStackTrace();
			p=null;
		}
		   
		  // The loaded properties are written over Properties/config.properties, resolved as a
		  // resource next to LaunchFileSystemManager. Nothing loaded leaves the file as it is.
		  if (p != null)
		  try (Writer os=new FileWriter(LaunchFileSystemManager.class.getResource("Properties/config.properties").getPath())) {
			
			p.store(os, "#amended");
			System.out.println();
			System.out.println("Amended");
		} catch (IOException e) {
			e.printStackTrace();
		} 
		  
		  
		   return p;
		  
	  }// end getProp

} // end MyProperties
