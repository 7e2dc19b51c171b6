package fileSystemManager;

import java.awt.Component;
import java.util.ArrayList;

import javax.swing.JCheckBoxMenuItem;
import javax.swing.JMenu;
import javax.swing.JMenuItem;
import javax.swing.KeyStroke;

/**
 * Keeps menu components in insertion order. Every lookup by name returns the first component whose
 * getName() equals the key, so each stored component must have a name set and names should be
 * unique.
 */
public class MyMenuContainer{
	// This is the holding class to manage the menus for NIF
	
	
	ArrayList <Component> containerComponents;
	
	public MyMenuContainer(){
		containerComponents=new ArrayList<Component>(); 
	}// end constructor
	
	public void add(Component c){
		containerComponents.add(c);
	} // end add void
	/**
	 * Row indexes into the array returned by getMenuItemAcceleratorKeys.
	 */
	public final static int MenuItemAcceleratorKeysALT= 0;
	public final static int MenuItemAcceleratorKeysCTRL= 1;
	public final static int MenuItemAcceleratorKeysSHIFT=2;
	public final static int MenuItemAcceleratorKeysMETA=3;
	public final static int MenuItemAcceleratorKeysKEY=4;
	public final static int MenuItemAcceleratorKeysonKeyReleased=5;
	
	/**
	 * Column indexes into the same array: 0 is upper case, 1 lower case, 2 wrapped in angle
	 * brackets.
	 */
	public final static int MenuItemAcceleratorAnnotation1=0;
	public final static int MenuItemAcceleratorAnnotation2=1;
	public final static int MenuItemAcceleratorAnnotation3=2;
	
	public int size(){
		int ret=containerComponents.size();
		return ret;
	} // end size
	
	
	public String getMenuType(String key){
	// this returns the menu type(Swing) based on the key name
		String canonicalType=null;
		// Returns null when no component has this name.
		for (int i=0; i<this.size(); i++ ){
			if(  (containerComponents.get(i)).getName().compareTo(key) == 0){
				canonicalType=(containerComponents.get(i)).getClass().getCanonicalName();
				break;
			} 
		}// end for i
		return canonicalType;
	} // end getMenuType
	
	
	public String getMenuType(int i){
	// this returns the menu type(Swing) based on the index
		String canonicalType=null;
			
		    // There is no bounds check here, so i must be within 0..size()-1.
		    canonicalType=(containerComponents.get(i)).getClass().getCanonicalName();
			
		
		return canonicalType;
	} // end getMenuType
	
	public String getMenuTypeSimple(String key){
		// this returns the simple class name of the menu, e.g. 'JRadioButtonMenuItem'
		String canonicalType=null;
		String simpleType=null;
		for (int i=0; i<this.size(); i++ ){
			if(  (containerComponents.get(i)).getName().compareTo(key) == 0){
				canonicalType=(containerComponents.get(i)).getClass().getCanonicalName();
				break;
			} 
		}// end for i
		int j;
		// key must name a stored component. The type is cut after the last dot, e.g.
		// "javax.swing.JCheckBoxMenuItem" gives "JCheckBoxMenuItem".
		for (j=canonicalType.length()-1; j>=0; j--){
			if (canonicalType.charAt(j)=='.'){
				simpleType=canonicalType.substring(j+1);
				break;
			}
		}// end for j
		return simpleType;
	} // end getMenuTypeSimple
	
		
	public String getMenuTypeSimple(int i){
		// this returns the simple class name of the menu, e.g. 'JRadioButtonMenuItem'
		
		String canonicalType=null;
		String simpleType=null;
		
		// An out-of-range index returns null instead of throwing.
		if(i<0 || i>=this.size()){
			return simpleType;
		}
		canonicalType=containerComponents.get(i).getClass().getCanonicalName();
		
		int j;
		for ( j=canonicalType.length()-1; j>=0; j--){
			if (canonicalType.charAt(j)=='.'){
				simpleType=canonicalType.substring(j+1);
				break;
			}
		}// end for j
		
		return simpleType;
	} // end getMenuTypeSimple
	
		
	
	public int getMenuIndex(String str){
		// this returns the index of the menu item simply from the String given
		
		int ret=-1;
		// Returns -1 when no component has this name.
		for (int i=0; i<this.size(); i++){
			if( (containerComponents.get(i)).getName().compareTo(str) ==0){
				ret=i;
				break;
			}
		}// end for i
		return ret;
	} // end getMenuIndex
	
	
	public Component getMenuComponent (int ind){
		// this returns the menu component of type Component
		// we can then cast it to the desired menu type and apply properties
		
		Component retComp=null; 
		if(ind>=0 && ind<this.size()){
			retComp=(containerComponents.get(ind));
		}
		
		return retComp;
	}// end getMenuComponent
	
	public Component getMenuComponent(String cln){
		// this returns the Component type of the menu from the simple string
		Component returnComponent=null;
		for(int i=0; i<this.size(); i++){
			if( (containerComponents.get(i)).getName().compareTo(cln) ==0){
				returnComponent=(containerComponents.get(i));
				break;
			}
		}// end for i
		return returnComponent;
	} // end getMenuComponent
	
	
	
	
	
	public String getMenuText(int i){
	// get the description of the menu
	String returnComponent="";
		// i must be a valid index. Types other than the three below, such as JRadioButtonMenuItem,
		// return "".
		if(this.getMenuTypeSimple(i).compareTo("JMenu")==0){
			returnComponent=  ((JMenu) (containerComponents.get(i))).getText();
		} else if (this.getMenuTypeSimple(i).compareTo("JMenuItem")==0){
			returnComponent=((JMenuItem) (containerComponents.get(i))).getText();
		}else if(this.getMenuTypeSimple(i).compareTo("JCheckBoxMenuItem")==0){
			returnComponent= ((JCheckBoxMenuItem) (containerComponents.get(i))).getText();
		}// end if..else elsif
		return returnComponent;
	} // end getMenu
	
	
	public String getMenuHierachy(int i){
		// returns the component name, which encodes the menu hierachy e.g. "Refresh.RefreshNow"
		String returnComponent="";
		returnComponent=containerComponents.get(i).getName();
		
		
		
		return returnComponent;
	}// end getMenuHierachy
	
	
	
	public String [][] getMenuItemAcceleratorKeys(int i){
	// this will return a 2 dimensional array of String for any applicable MenuItem
	// This is the hot key sequence that is pressed to invoke the menu action associated with the specified menu
	// This array has the folowing structure
	// string[0-5][0-2]= upper case text, lower case text and the <annotated> text
	//  0-4: the keys ALT, CTRL, SHIFT, META and then the final key, e.g.  <ALT> <CTRL> <A>
	//  5: whether the accelerator fires on key released or key pressed: ON-RELEASED / ON-PRESSED
	
	    
	    String [][] returnComponent=new String[6][3]; // initialise for annotation in the class.
	    	// Every cell starts as "". Absent modifiers, components that are not menu items, and
	    	// items with no accelerator therefore come back as empty strings, never null.
	    	for( int j=0; j<returnComponent.length; j++){
	    		for(int k=0; k<returnComponent[j].length; k++){
	    			returnComponent[j][k]="";
	    			
	    		}
	    	}
	    	
	    	// 0=<Alt> 
	    	// 1=<Ctrl>
	    	// 2=<Shift>
	    	// 3=<Meta>
	    	// 4=<key> 
	    	// 5=<onkeyreleased>value
	    
	    
	    KeyStroke ks=this.getMenuItemAcceleratorKeyStroke(i);
		// The text of an AWTKeyStroke lists the modifiers first and the key last, e.g. "ctrl shift
		// pressed S". The last word fills row 4 as "S", "s" and "<S>", and each modifier word
		// found fills its own row. The stroke is rebuilt as a pressed stroke, so the release flag
		// is read from ks itself.
		if (this.getMenuTypeSimple(i).contains("MenuItem") && ks !=null){
			String tempStr=KeyStroke.getAWTKeyStroke(ks.getKeyCode(), ks.getModifiers()).toString();
			int k;
			for (k=tempStr.length()-1; k>=0; k-- ){
				if(tempStr.charAt(k)== ' '){
					returnComponent[4][0]=tempStr.substring(k+1).toUpperCase();
					returnComponent[4][1]=tempStr.substring(k+1).toLowerCase();
					returnComponent[4][2]="<"+tempStr.substring(k+1).toUpperCase()+">";
					break;
				}
			}// end for k
		    if (tempStr.toLowerCase().contains("shift")){
		       	returnComponent[2][0]="SHIFT";
		       	returnComponent[2][1]=returnComponent[2][0].toLowerCase();
		       	returnComponent[2][2]="<"+returnComponent[2][0]+">";
		       }// end if Shift
		    if (tempStr.toLowerCase().contains("ctrl")){
		    	returnComponent[1][0]="CTRL";
		    	returnComponent[1][1]=returnComponent[1][0].toLowerCase();
		    	returnComponent[1][2]="<"+returnComponent[1][0]+">";
		       }// end if ctrl
			if (tempStr.toLowerCase().contains("meta")){
					returnComponent[3][0]="META";
					returnComponent[3][1]=returnComponent[3][0].toLowerCase();
					returnComponent[3][2]="<"+returnComponent[3][0]+">";
			}// end if META
			if (tempStr.toLowerCase().contains("alt")){
				returnComponent[0][0]="ALT";
				returnComponent[0][1]=returnComponent[0][0].toLowerCase();
				returnComponent[0][2]="<"+returnComponent[0][0]+">";
					}// end if Alt
			if (ks.isOnKeyRelease()==true){
				returnComponent[5][0]="ON-RELEASED";
				returnComponent[5][1]=returnComponent[5][0].toLowerCase();
				returnComponent[5][2]="<"+returnComponent[5][0]+">";
			}else {
				returnComponent[5][0]="ON-PRESSED";
				returnComponent[5][1]=returnComponent[5][0].toLowerCase();
				returnComponent[5][2]="<"+returnComponent[5][0]+">";
				
			}// end if..else on released
			
	    }// end if
	    
		
		return returnComponent;
	}// end getMenuAcceleratorKeys
	
	public KeyStroke getMenuItemAcceleratorKeyStroke(int i){
		// return the accelerator KeyStroke of the menu item, or null
		
		KeyStroke returnComponent=null;
		// Only an exact JMenuItem or JCheckBoxMenuItem is read; any other type, such as
		// JRadioButtonMenuItem, yields null. i must be a valid index.
		if(this.getMenuTypeSimple(i).compareTo("JMenuItem")==0){
			returnComponent=((JMenuItem)containerComponents.get(i)).getAccelerator();
		}else if (this.getMenuTypeSimple(i).compareTo("JCheckBoxMenuItem")==0){
			returnComponent=((JMenuItem)containerComponents.get(i)).getAccelerator();
		}// end if else...elsif
		
		
		return returnComponent;
	} // end getMenuItemAcceleratorKeyStroke
	
	

}// end MyMenuContainer
