package com.privavik.eclipse.easie.weblogic;

import com.privavik.eclipse.core.PrivavikCoreException;
import com.privavik.eclipse.core.util.Util;
import com.privavik.eclipse.easie.core.IAppServer;

import java.io.File;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.HashMap;

import org.eclipse.debug.core.ILaunchConfigurationWorkingCopy;
import org.eclipse.jface.dialogs.MessageDialog;
import org.eclipse.jface.preference.IPreferenceStore;
import org.eclipse.jface.resource.ImageDescriptor;
import org.eclipse.swt.graphics.Image;

/**
 * A WebLogic server as enumerated as an IAppServer available to EASIE.
 */
public abstract class WeblogicServer implements IAppServer
{
	/** Name of deploy tool used to compile ejb stubs */
	protected final static String WEBLOGIC_COMPILER_NAME = "weblogic.ejbc";

	/** JSP name generation constants */
	private final static String JSP_PACKAGE_PREFIX = "jsp_servlet.";
	/**
	 * Character form of the prefix, copied into the front of jsp2JavaNameBuf on every name
	 * conversion.
	 */
	protected final static char[] JSP_PACKAGE_PREFIX_CHARS = JSP_PACKAGE_PREFIX.toCharArray();
	protected final static int JSP_PACKAGE_PREFIX_LEN = JSP_PACKAGE_PREFIX.length();
	/** The longest generated class name, prefix and trailing '.' included. */
	protected final static int MAX_JSP_CLASSNAME_LEN = 512;
	/**
	 * 512 - 12 + 1 = 501: the longest input path accepted, sized so the 12-character
	 * "jsp_servlet." prefix plus the path fits in 512 characters.
	 */
	protected final static int MAX_JSP_NAME_LEN = MAX_JSP_CLASSNAME_LEN - JSP_PACKAGE_PREFIX_LEN + 1;
	/**
	 * Shared by every instance; each conversion rewrites it from the prefix onward and copies the
	 * result out as a new String. Mangling writes up to four characters for one ('-' gives "_45_"),
	 * so it holds four times the longest path.
	 */
	protected final static char[] jsp2JavaNameBuf = new char[JSP_PACKAGE_PREFIX_LEN + 4 * MAX_JSP_NAME_LEN];

	/** The submodel's plugin */
	private WeblogicLauncherPlugin plugin;

	/** The preferenc store used as the 'cache' of this object */
	private IPreferenceStore prefs;

	/** Map used to cache reverse path<->classname findings */
	private HashMap javaToJspName;
	
	/**
	 * Created on first call to getSmallImage and reused afterwards.
	 */
	private Image smallImage;

	public WeblogicServer( WeblogicLauncherPlugin plugin )
	{
		this.plugin = plugin;
		this.prefs = plugin.getPreferenceStore();	
		this.javaToJspName = new HashMap();	
	}


	/**
	 * @see com.privavik.eclipse.easie.core.IAppServer#start()
	 */
	public void start()
		throws PrivavikCoreException
	{
		// Uses the debug mode stored in preferences.
		start( prefs.getBoolean( WeblogicConstant.START_IS_DEBUG_KEY ) );
	}


	/**
	 * @see com.privavik.eclipse.easie.core.IAppServer#start(boolean)
	 */
	public void start( boolean isDebug )
		throws PrivavikCoreException
	{
		// Every failure, including validation, reaches the caller wrapped as a
		// PrivavikCoreException.
		try
		{
			validateConfiguration();
			getManager().start( getId(), isDebug );
		}
		catch ( Exception ex )
		{
			throw new PrivavikCoreException( ex );
		}
	}


	/**
	 * Shutdown WebLogic.
	 */
	public void shutdown()
	{
		// Failures are logged and shown in a dialog rather than thrown, so callers never see an
		// exception from shutdown.
		try
		{
			validateConfiguration();
			getManager().stop(getId());
		}
		catch( Exception ex )
		{
			plugin.log( "Error stopping WebLogic: " + ex.getMessage() );
			MessageDialog.openError( null, 
									 WeblogicLauncherPlugin.getInstance().getResourceString( "WeblogicServer_dialog_errorstopping_title" ), 
									 ex.getMessage() );
		}
	}


	/**
	 * Is this server configured sufficiently to be started
	 * 
	 * @return Returns true if the server config passes all necessary tests for execution.  False otherwise.
	 */
	public boolean isConfigured()
	{
		// Configured means validateConfiguration does not throw; the message is discarded here.
		try
		{
			validateConfiguration();
			return true;
		}
		catch( PrivavikCoreException ex )
		{
			return false;
		}
	}
	
	/**
	 * Is WebLogic to be started by EASIE?
	 * 
	 * @return True if WebLogic is to be started by EASIE, false otherwise.
	 */
	public boolean isEnabled()
	{
		return plugin.getPreferenceStore().getBoolean( "SERVER_ENABLEMENT" );
	}


	/**
	* Validate this configuration.
	* 
	* @throws PrivavikCoreException if there is an error with the configuration, or a reason this server cannot be started
	*/
	public void validateConfiguration()
		throws PrivavikCoreException
	{
		// The plugin returns null when the settings are usable, otherwise a message describing the
		// problem.
		String errorMessage = plugin.isConfigured( prefs );
		if ( errorMessage != null )
			throw new PrivavikCoreException( errorMessage );
	}

	//
	// Generally useful properties
	//

	public String getAdminPassword()
	{
		return getPreferences().getString( WeblogicConstant.ADMIN_PASSWORD_KEY );
	}

	public String getAdminUser()
	{
		return getPreferences().getString( WeblogicConstant.ADMIN_USER_KEY );
	}

	public String getDomainName()
	{
		return getPreferences().getString( WeblogicConstant.DOMAIN_NAME_KEY );
	}

	public String getWeblogicJarPathString()
	{
		return getInstallDirectoryPathString() + "/server/lib/weblogic.jar";
	}

	public String getWeblogicProjectDirectoryPathString()
	{
		return Util.flipPathSeparatorsForward( getDomainDirectoryString() + File.separator + getDomainName() );
	}

	public String getServerAddress()
	{
		String hostAndPort = getPreferences().getString( WeblogicConstant.HOST_AND_PORT_KEY );
		// HOST_AND_PORT must contain ':'; without one, substring(0, -1) throws
		// StringIndexOutOfBoundsException. "localhost:7001" gives "localhost".
		return hostAndPort.substring( 0, hostAndPort.indexOf( ':' ) );
	}

	public String getServerName()
	{
		return getPreferences().getString( WeblogicConstant.SERVER_NAME_KEY );
	}

	public String getServerPort()
	{
		String hostAndPort = getPreferences().getString( WeblogicConstant.HOST_AND_PORT_KEY );
		// Everything after the first ':' ("localhost:7001" gives "7001"); with no ':' the whole
		// string is returned.
		return hostAndPort.substring( hostAndPort.indexOf( ':' )+1, hostAndPort.length() );
	}

	/**
	 * Should the build system skip a ejb stub gen call?
	 */
	public boolean shouldSuppressEjbcCall()
	{
		return !getPreferences().getBoolean( WeblogicConstant.GENERATE_EJB_STUBS_KEY );
	}

	/**
	 * Returns the WebLogic install directory with forward path separators.
	 * 
	 * @return a String containing the WebLogic install directory
	 */
	public String getInstallDirectoryPathString()
	{
		return Util.flipPathSeparatorsForward( getPreferences().getString( WeblogicConstant.WLS_DIRECTORY_KEY ) );
	}

	public String getDomainDirectoryString()
	{
		return Util.flipPathSeparatorsForward( getPreferences().getString( WeblogicConstant.DOMAIN_DIRECTORY_KEY ) );
	}

	public String getBEAHomePathString()
	{
		return Util.flipPathSeparatorsForward( getPreferences().getString( WeblogicConstant.BEA_HOME_KEY ) );
	}

	/**
	 * Returns the JDK install path for the spec'ed server
	 */
	public String getJDKPathString()
		throws Exception
	{
		return Util.flipPathSeparatorsForward( Util.getJavaVMLocation( getPreferences().getString( "JDK_INSTALLATION_NAME" ) ) );
	}

	/**
	 * @see com.privavik.eclipse.easie.core.IAppServer#getEJBCCompilerName()
	 */
	public String getEJBCCompilerName()
	{
		return WEBLOGIC_COMPILER_NAME;
	}

	/**
	 * This call generates a java class name for given jsp path.  If the jsp length is greater than
	 * 512 characters (including the package prefix), an attempt is not made to generate the name.
	 * 
	 * @param pathWithHeadSepsFlipped The java servlet name to transform
	 * @return String The resulting java classname
	 */
	public String javaClassnameNameForJspPath( String pathWithHeadSepsFlipped )
	{
		// Longer paths return null and are not cached.
		if ( pathWithHeadSepsFlipped.length() > MAX_JSP_NAME_LEN )
			return null;

		int lastIndexOfForwardSlash = pathWithHeadSepsFlipped.lastIndexOf( '/' );
		// Lowercased before mangling, so paths differing only in case map to the same class name.
		char[] jspPathChars = pathWithHeadSepsFlipped.toLowerCase().toCharArray();

		// The prefix is written first; mangled characters follow from index 12.
		System.arraycopy( JSP_PACKAGE_PREFIX_CHARS, 0, jsp2JavaNameBuf, 0, JSP_PACKAGE_PREFIX_LEN );
		int index = JSP_PACKAGE_PREFIX_LEN;

		// construct the java servlet name by adhering to the wls jsp mangling rules
		for ( int j = 0; j < jspPathChars.length - 3; j++ )
		{
			char c = jspPathChars[j];
			if ( c == '/' )
			{
				// A leading '/' adds no package separator; every directory segment starts with
				// '_'.
				if ( j != 0 )
					jsp2JavaNameBuf[index++] = '.';
				jsp2JavaNameBuf[index++] = '_';
				// The file-name segment after the last '/' gets a second '_'.
				if ( j == lastIndexOfForwardSlash )
					jsp2JavaNameBuf[index++] = '_';
				continue;
			}
			// Only for paths with no '/': "index.jsp" becomes "jsp_servlet.__index".
			if ( j == 0 && lastIndexOfForwardSlash == -1 )
			{
				// root level jsp files are prepended with two underscores
				jsp2JavaNameBuf[index++] = '_';
				jsp2JavaNameBuf[index++] = '_';
				jsp2JavaNameBuf[index++] = c;
				continue;
			}

			if ( c == '-' ) // '-' is encoded by its character code
			{
				jsp2JavaNameBuf[index++] = '_';
				jsp2JavaNameBuf[index++] = '4';
				jsp2JavaNameBuf[index++] = '5';
				jsp2JavaNameBuf[index++] = '_';
				continue;
			}

			jsp2JavaNameBuf[index++] = c;
		}
		// A mangled name that does not fit in 512 characters, its trailing '.' included, gives null too.
		if ( index > MAX_JSP_CLASSNAME_LEN )
			return null;

		// drop the trailing '.' left before the "jsp" extension
		String cachedString = new String( jsp2JavaNameBuf, 0, index - 1 );
		// Records the reverse mapping so jspPathForJavaClassname can recover the original,
		// unlowered path.
		javaToJspName.put( cachedString, pathWithHeadSepsFlipped );
		return cachedString;
	}

	/**
	 * This call generates a jsp name for the given java classname.  If no matching jsp can be found, the
	 * given classname is returned.
	 * 
	 * @param javaClassName The java servlet class name
	 * @return The jsp equivalent string
	 */
	public String jspPathForJavaClassname( String javaClassName )
	{
		// Only names produced by javaClassnameNameForJspPath on this instance are found; otherwise
		// the class name itself is returned.
		String name = (String)javaToJspName.get( javaClassName );
		if (name != null) 
			return name;
			
		// should never take this path... if we've mangled the name we should have a matching reference
		return javaClassName;
	}

	/**
	 * @see com.privavik.eclipse.easie.core.IAppServer#isProducedBy(java.lang.String)
	 */
	public boolean isProducedBy( String className )
	{
		// The prefix includes the trailing '.', so only classes inside the jsp_servlet package
		// match.
		return className.startsWith( JSP_PACKAGE_PREFIX );
	}


	/**
	 * Private default constructor; subclasses must supply a plugin
	 */
	private WeblogicServer()
	{
	}


	/**
	 * @see com.privavik.eclipse.easie.core.IAppServer#getExplodedDeploymentLocation(int)
	 */
	public String getExplodedDeploymentLocation( int submoduleType )
	{
		// in weblogic, exploded deployments use the packaged location
		return getPackagedDeploymentLocation( submoduleType );
	}


	/**
	 * @see com.privavik.eclipse.easie.core.IAppServer#getPackagedDeploymentLocation(int)
	 */
	public String getPackagedDeploymentLocation( int submoduleType )
	{
		// Ignores the module type; every module deploys to the same applications directory.
		return prefs.getString( WeblogicConstant.RUNTIME_ROOT_DIRECTORY_KEY ) + "/applications";
	}


	/**
	 * @see com.privavik.eclipse.easie.core.IAppServer#isSupportedModel(int)
	 */
	public boolean isSupportedModel( int submoduleType )
	{
		// all submodel types are supported by weblogic
		return true;
	}


	/**
	 * @see com.privavik.eclipse.easie.core.IAppServer#useSuffixOnExplodedDirs()
	 */
	public boolean useSuffixOnExplodedDirs()
	{
		return false;
	}


	/** 
	 * Returns a small image for this server or null if there is none available.
	 */
	public Image getSmallImage()
	{
	    // Returns the cached image once created; a failed load leaves it null and is retried on
	    // the next call.
	    if ( smallImage != null )
	        return smallImage;

	    try
		{
			URL  installURL  = WeblogicLauncherPlugin.getInstance().getDescriptor().getInstallURL();
			URL  imageURL    = new URL(installURL, "icons/weblogic_logo.gif");
	        // Image creation is resolved relative to the plugin's install location.
	        smallImage = imageURL != null ? ImageDescriptor.createFromURL(imageURL).createImage() : null;
		} catch ( MalformedURLException e ) 
		{
			WeblogicLauncherPlugin.getDefault().log( "Error initializing default image descriptor." + e );
		}
			
		return smallImage;
	}


	/**
	 * @see com.privavik.eclipse.easie.core.IAppServer#getExplodedRootContextDirName()
	 */
	public String getExplodedRootContextDirName()
	{
		return "DefaultWebApp";
	}


	/**
	 * Accessor to the plugin's preferences used as the cache of server settings.
	 * 
	 * @return IPreferenceStore the preferences 
	 */
	protected IPreferenceStore getPreferences()
	{
		return prefs;
	}


	/**
	 * Returns a new manager for this server.
	 */
	protected WeblogicManager getManager()
	{
		// A fresh manager on each call; no manager state is kept between start, stop and launch
		// configuration.
		return new WeblogicManager( plugin );
	}


	/**
	 * Access for reference to the main plugin class.
	 * 
	 * @return WeblogicLauncherPlugin the plugin
	 */
	protected WeblogicLauncherPlugin getPlugin()
	{
		return plugin;
	}

	//
	// IAppServer methods
	//

	/**
	 * @see com.privavik.eclipse.easie.core.IAppServer#getValidationMessage()
	 */
	public String getValidationMessage()
	{
		try
		{
			validateConfiguration();
			return null;
		}
		catch ( PrivavikCoreException ex )
		{
			return ex.getMessage();
		}
	}
	

	/**
	 * @see com.privavik.eclipse.easie.core.IAppServer#createLaunchConfiguration
	 */
	public ILaunchConfigurationWorkingCopy createLaunchConfiguration()
		throws PrivavikCoreException
	{
		try
		{
			// Debug mode comes from the same preference start() uses.
			return getManager().createLaunchConfiguration( getId(), getName(), prefs.getBoolean( WeblogicConstant.START_IS_DEBUG_KEY ) );
		}
		catch ( Exception ex )
		{
			throw new PrivavikCoreException( ex );
		}
	}
	
	
	/**
	 * Exposes the live cache, not a copy, so subclasses share the mappings.
	 */
	protected HashMap getJavaToJspName()
	{
		return javaToJspName;
	}
	
	
}
