package com.rallanor.widget.connect.infrastructure.loggers;

import com.rallanor.widget.connect.infrastructure.utils.Util;
import com.google.gson.Gson;

import java.io.PrintWriter;
import java.io.StringWriter;
import java.util.List;

import org.jboss.logging.Logger;

/**
 * This is the application logger that can handle the user and Ip and
 * can separate between errors and information.
 */

public class DaviLogger {

	/** The current log, where the method will print the content. */
	private Logger logger;

	/** The application logger for debugging the logger errors */
	private Logger ownLogger = Logger.getLogger(DaviLogger.class);

	/**
	 * The trailing space separates this prefix from the text appended next. A null user or IP
	 * prints as "null".
	 */
	private static final String FORMAT_IP = "User: %s, Ip: %s ";

	/**
	 * For example, parameter "id" with JSON 5 gives "id: 5.", which ends every single-argument
	 * message.
	 */
	private static final String FORMAT_PARAMETER_ARGUMENT = "%s: %s.";

	/**
	 * For example, "id" and "7" give "id [7]". The list loops add the separators and the final
	 * period.
	 */
	private static final String FORMAT_PARAMETERS_ARGUMENTS = "%s [%s]";

	/**
	 * 
	 * The constructor, this is instantiate by logger class
	 * 
	 * @param clazz the class to initJBOSSLogger a new Logger
	 */
	private DaviLogger(Class<?> clazz) {
		// Each instance writes through the JBoss logger of the given class, so log output is
		// tagged with that class.
		this.logger = Logger.getLogger(clazz);
	}

	/**
	 * Creates a new instance of this class
	 * 
	 * @param clazz the class to initJBOSSLogger a new Logger
	 * @return the logger to use in the current class
	 */
	public static DaviLogger getLogger(Class<?> clazz) {
		// Nothing is cached here, so every call builds a new wrapper around the class logger.
		return new DaviLogger(clazz);
	}

	/**
	 * Info messages that receive a single message and the medium to be send.
	 * 
	 * @param message related with the info output
	 */
	public void info(String message) {
		// A period is always appended, so a null message logs as "null.".
		logger.info(message + ".");
	}

	/**
	 * 
	 * Info method, this method receive a class to use it, the message and the
	 * details to write
	 * 
	 * @param serviceName the name of the service to show in the logger
	 * @param message     related with the info output
	 */
	public void info(String serviceName, String message) {
		// The output reads "serviceName message.", with the service name always first.
		StringBuilder messageToWrite = new StringBuilder();
		messageToWrite.append(serviceName + " ");
		messageToWrite.append(message + ".");
		logger.info(messageToWrite.toString());
	}

	/**
	 * 
	 * Info method, this method receive a class to use it, the message and the
	 * details to write
	 * 
	 * @param serviceName the name of the service to show in the logger
	 * @param message     related with the info output
	 * @param parameter   the parameter that has the invocation
	 * @param argument    the instance of the parameter
	 * @param <T>         generic to use in gson
	 */
	public <T> void info(String serviceName, String message, String parameter, T argument) {
		StringBuilder messageToWrite = new StringBuilder();
		messageToWrite.append(serviceName + " ");
		messageToWrite.append(message + ", ");
		// For example, ("Svc", "saved", "req", obj) logs "Svc saved, req: {...}.". A null argument
		// serializes as null, and null fields are left out by default Gson.
		messageToWrite.append(String.format(FORMAT_PARAMETER_ARGUMENT, parameter, new Gson().toJson(argument)));
		logger.info(messageToWrite.toString());
	}

	/**
	 * 
	 * Info method, this method receive a class to use it, the message and the
	 * details to write
	 * 
	 * @param serviceName the name of the service to show in the logger
	 * @param message     related with the info output
	 * @param parameter   the parameter that has the invocation
	 * @param argument    the instance of the parameter
	 * @param mode        the mode to use in the cleaning object (1 removes, 2 masks)
	 * @param args        the key or keys to delete from the gson
	 * @param <T>         generic to use in gson
	 */
	public <T> void info(String serviceName, String message, String parameter, T argument, int mode,
			String... args) {
		StringBuilder messageToWrite = new StringBuilder();
		messageToWrite.append(serviceName + " ");
		messageToWrite.append(message + ", ");
		// The argument is serialized before filtering, so keys are matched against the JSON text,
		// not against object fields.
		String jsonObject = new Gson().toJson(argument);
		switch (mode) {
		case 1:
			jsonObject = Util.removeKeysFromGson(jsonObject, args);
			break;
		case 2:
			jsonObject = Util.maskKeysFromGson(jsonObject, args);
			break;
		// Any mode other than 1 or 2 keeps the full JSON. This notice goes to ownLogger, not to
		// the class logger.
		default:
			ownLogger.info("Not recognized log mode");
		}
		messageToWrite.append(String.format(FORMAT_PARAMETER_ARGUMENT, parameter, jsonObject));
		logger.info(messageToWrite.toString());
	}

	/**
	 * Info method, this method receive a class to use it, the message and the
	 * details to write
	 *
	 * @param serviceName  the name of the service to show in the logger
	 * @param message      related with the info output
	 * @param parameter    the parameter that has the invocation
	 * @param argument     the instance of the parameter
	 * @param keysToRemove the keys to remove from the generic json
	 * @param keysToMask   the keys to mask on the generic json
	 * @param <T>          generic to use in gson
	 */
	public <T> void info(String serviceName, String message, String parameter, T argument, String[] keysToRemove,
			String[] keysToMask) {
		StringBuilder messageToWrite = new StringBuilder();
		messageToWrite.append(serviceName + " ");
		messageToWrite.append(message + ", ");
		String jsonObject = new Gson().toJson(argument);
		// Masking runs before removal, so a key named in both arrays is masked and then handed to
		// removal.
		jsonObject = Util.maskKeysFromGson(jsonObject, keysToMask);
		jsonObject = Util.removeKeysFromGson(jsonObject, keysToRemove);
		messageToWrite.append(String.format(FORMAT_PARAMETER_ARGUMENT, parameter, jsonObject));
		logger.info(messageToWrite.toString());
	}

	/**
	 * 
	 * Info method, this method receive a class to use it, the message and the
	 * details to write
	 * 
	 * @param serviceName the name of the service to show in the logger
	 * @param message     related with the info output
	 * @param parameters  the list with the parameters to show
	 * @param arguments   the list with all the arguments
	 */
	public void info(String serviceName, String message, List<String> parameters, List<String> arguments) {
		// The loop is bounded by the shorter list, so extra parameters or arguments are silently
		// dropped.
		int size = calculateSize(parameters, arguments);
		StringBuilder messageToWrite = new StringBuilder();
		messageToWrite.append(serviceName + " ");
		messageToWrite.append(message + ", ");
		// Pairs are joined with ", " and the last one ends with ".". With two empty lists, the
		// message ends with ", " and no period.
		for (int i = 0; i < size; i++) {
			messageToWrite.append(String.format(FORMAT_PARAMETERS_ARGUMENTS, parameters.get(i), arguments.get(i)));
			if (i < size - 1)
				messageToWrite.append(", ");
			else
				messageToWrite.append(".");
		}
		logger.info(messageToWrite.toString());
	}

	/**
	 * Error messages that receive a single message and the medium to be send.
	 * 
	 * @param message related with the info output
	 */
	public void error(String message) {
		logger.error(message + ".");
	}

	/**
	 * 
	 * Error method, this method receive a class to use it, the message and the
	 * details to write
	 * 
	 * @param serviceName the name of the service to show in the logger
	 * @param message     related with the info output
	 */
	public void error(String serviceName, String message) {
		StringBuilder messageToWrite = new StringBuilder();
		messageToWrite.append(serviceName + " ");
		messageToWrite.append(message + ".");
		logger.error(messageToWrite.toString());
	}
	/**
	 * This is shorthand for logging without the stack trace.
	 */
	public void error(String serviceName, String message, Throwable e) {
		error(serviceName, message, e, false);
	}

	/**
	 * 
	 * Error method, this method receive a class to use it, the message and the
	 * error to write
	 * 
	 * @param serviceName the name of the service to show in the logger
	 * @param message     related with the error output
	 * @param e           the exception and the class to show in the logger
	 * @param printStacktrace indicates if the stack trace should be printed
	 */
	public void error(String serviceName, String message, Throwable e, Boolean printStacktrace) {
		StringBuilder messageToWrite = new StringBuilder();
		// e must not be null. getClass() prints as "class a.b.C" and is followed directly by
		// serviceName.
		messageToWrite.append("ERROR - " + e.getClass());
		messageToWrite.append(serviceName + " ");
		messageToWrite.append(message + ".");
		logger.error(messageToWrite.toString());
		// printStacktrace is a Boolean and is unboxed here, so passing null throws instead of
		// logging.
		if(printStacktrace) {
			printStackTrace(e);
		}
	}

	/**
	 * 
	 * Error method, this method receive a class to use it, the message and the
	 * details to write
	 * 
	 * @param serviceName the name of the service to show in the logger
	 * @param message     related with the info output
	 * @param parameter   the parameter that has the invocation
	 * @param argument    the instance of the parameter
	 * @param <T>         generic to use in gson
	 */
	public <T> void error(String serviceName, String message, String parameter, T argument) {
		// The layout is the same as the matching info method, but at error level.
		StringBuilder messageToWrite = new StringBuilder();
		messageToWrite.append(serviceName + " ");
		messageToWrite.append(message + ", ");
		messageToWrite.append(String.format(FORMAT_PARAMETER_ARGUMENT, parameter, new Gson().toJson(argument)));
		logger.error(messageToWrite.toString());
	}

	/**
	 * 
	 * Error method, this method receive a class to use it, the message and the
	 * details to write
	 * 
	 * @param serviceName the name of the service to show in the logger
	 * @param message     related with the info output
	 * @param parameter   the parameter that has the invocation
	 * @param argument    the instance of the parameter
	 * @param mode        the mode to use in the cleaning object (1 removes, 2 masks)
	 * @param args        the key or keys to delete from the gson
	 * @param <T>         generic to use in gson
	 */
	public <T> void error(String serviceName, String message, String parameter, T argument, int mode,
			String... args) {
		StringBuilder messageToWrite = new StringBuilder();
		messageToWrite.append(serviceName + " ");
		messageToWrite.append(message + ", ");
		// The mode handling is the same as in info: 1 removes keys, 2 masks them, and any other
		// mode logs the JSON unfiltered.
		String jsonObject = new Gson().toJson(argument);
		switch (mode) {
		case 1:
			jsonObject = Util.removeKeysFromGson(jsonObject, args);
			break;
		case 2:
			jsonObject = Util.maskKeysFromGson(jsonObject, args);
			break;
		default:
			ownLogger.info("Not recognized mode");
		}
		messageToWrite.append(String.format(FORMAT_PARAMETER_ARGUMENT, parameter, jsonObject));
		logger.error(messageToWrite.toString());
	}

	/**
	 * 
	 * Error method, this method receive a class to use it, the message and the
	 * details to write
	 * 
	 * @param serviceName  the name of the service to show in the logger
	 * @param message      related with the info output
	 * @param parameter    the parameter that has the invocation
	 * @param argument     the instance of the parameter
	 * @param keysToRemove the keys to remove from the generic json
	 * @param keysToMask   the keys to mask on the generic json
	 * @param <T>          generic to use in gson
	 */
	public <T> void error(String serviceName, String message, String parameter, T argument, String[] keysToRemove,
			String[] keysToMask) {
		StringBuilder messageToWrite = new StringBuilder();
		messageToWrite.append(serviceName + " ");
		messageToWrite.append(message + ", ");
		// Masking runs before removal here too, as in the info variant.
		String jsonObject = new Gson().toJson(argument);
		jsonObject = Util.maskKeysFromGson(jsonObject, keysToMask);
		jsonObject = Util.removeKeysFromGson(jsonObject, keysToRemove);
		messageToWrite.append(String.format(FORMAT_PARAMETER_ARGUMENT, parameter, jsonObject));
		logger.error(messageToWrite.toString());
	}

	/**
	 * 
	 * Error method, this method receive a class to use it, the message and the
	 * details to write
	 * 
	 * @param serviceName the name of the service to show in the logger
	 * @param message     related with the info output
	 * @param parameters  the list with the parameters to show
	 * @param arguments   the list with all the arguments
	 */
	public void error(String serviceName, String message, List<String> parameters, List<String> arguments) {
		// Only min(parameters, arguments) pairs are printed. See calculateSize.
		int size = calculateSize(parameters, arguments);
		StringBuilder messageToWrite = new StringBuilder();
		messageToWrite.append(serviceName + " ");
		messageToWrite.append(message + ", ");
		for (int i = 0; i < size; i++) {
			messageToWrite.append(String.format(FORMAT_PARAMETERS_ARGUMENTS, parameters.get(i), arguments.get(i)));
			if (i < size - 1)
				messageToWrite.append(", ");
			else
				messageToWrite.append(".");
		}
		logger.error(messageToWrite.toString());
	}

	/**
	 * 
	 * Error method, this method receive a class to use it, the message and the
	 * details to write
	 * 
	 * @param serviceName the name of the service to show in the logger
	 * @param message     related with the info output
	 * @param e           the exception and the class to show in the logger
	 * @param parameters  the list with the parameters to show
	 * @param arguments   the list with all the arguments
	 */
	public void error(String serviceName, String message, Throwable e, List<String> parameters, List<String> arguments) {
		// The stack trace is not printed in this overload.
		error(serviceName, message, e, parameters, arguments, false);
	}

	/**
	 * 
	 * Error method, this method receive a class to use it, the message and the
	 * details to write
	 * 
	 * @param serviceName the name of the service to show in the logger
	 * @param message     related with the info output
	 * @param e           the exception and the class to show in the logger
	 * @param parameters  the list with the parameters to show
	 * @param arguments   the list with all the arguments
	 * @param printStackTrace indicates if the Stack Trace should be printed
	 */
	public void error(String serviceName, String message, Throwable e, List<String> parameters,
					  List<String> arguments, Boolean printStackTrace) {
		int size = calculateSize(parameters, arguments);
		StringBuilder messageToWrite = new StringBuilder();
		// This variant puts ", " after the class name, unlike the single-message error variant.
		messageToWrite.append("ERROR - " + e.getClass() + ", ");
		messageToWrite.append(serviceName + " ");
		messageToWrite.append(message + ", ");
		for (int i = 0; i < size; i++) {
			messageToWrite.append(String.format(FORMAT_PARAMETERS_ARGUMENTS, parameters.get(i), arguments.get(i)));
			if (i < size - 1)
				messageToWrite.append(", ");
			else
				messageToWrite.append(".");
		}
		logger.error(messageToWrite.toString());
		// The Boolean is unboxed here, so a null flag throws after the main line has already been
		// logged.
		if(printStackTrace) {
			printStackTrace(e);
		}
	}

	/**
	 * 
	 * Error messages that receive a single message and the medium to be send.
	 * 
	 * @param user      who send the request
	 * @param userIp    the IP of the user acceding to the application
	 * @param message   related with the info output
	 */
	public void error(String user, String userIp, String message) {
		StringBuilder messageToWrite = new StringBuilder();
		// The user and IP prefix comes first, before the service name or the error class.
		messageToWrite.append(String.format(FORMAT_IP, user, userIp));
		// No period is appended here, unlike the other single-message methods.
		messageToWrite.append(message);
		logger.error(messageToWrite.toString());
	}

	/**
	 * 
	 * Error messages that receive a single message and the medium to be send.
	 * 
	 * @param user        who send the request
	 * @param userIp      the IP of the user acceding to the application
	 * @param serviceName the name of the service to show in the logger
	 * @param message     related with the error output
	 */
	public void error(String user, String userIp, String serviceName, String message) {
		StringBuilder messageToWrite = new StringBuilder();
		messageToWrite.append(String.format(FORMAT_IP, user, userIp));
		messageToWrite.append(serviceName + " ");
		messageToWrite.append(message + ".");
		logger.error(messageToWrite.toString());
	}

	/**
	 * 
	 * Error messages that receive an user, a user Ip, a service name, a
	 * message and the class to show during the invocation
	 * 
	 * @param user        who send the request
	 * @param userIp      the IP of the user acceding to the application
	 * @param serviceName the name of the service to show in the logger
	 * @param message     related with the error output
	 * @param e           the exception and the class to show in the logger
	 */
	public void error(String user, String userIp, String serviceName, String message, Throwable e) {
		// The stack trace is not printed in this overload.
		error(user, userIp, serviceName, message, e, false);
	}

	/**
	 * 
	 * Error messages that receive an user, a user Ip, a service name, a
	 * message and the class to show during the invocation
	 * 
	 * @param user        who send the request
	 * @param userIp      the IP of the user acceding to the application
	 * @param serviceName the name of the service to show in the logger
	 * @param message     related with the error output
	 * @param e           the exception and the class to show in the logger
	 */
	public void error(String user, String userIp, String serviceName, String message, Throwable e, Boolean printStackTrace) {
		StringBuilder messageToWrite = new StringBuilder();
		messageToWrite.append(String.format(FORMAT_IP, user, userIp));
		// The class name follows the IP prefix and is not separated from serviceName. e must not
		// be null.
		messageToWrite.append("ERROR - " + e.getClass());
		messageToWrite.append(serviceName + " ");
		messageToWrite.append(message + ".");
		logger.error(messageToWrite.toString());
		// The stack trace is logged as a separate error entry after the summary line.
		if(printStackTrace) {
			printStackTrace(e);
		}
	}

	/**
	 * 
	 * Error method, this method receive a class to use it, the message and the
	 * details to write
	 * 
	 * @param user        who send the request
	 * @param userIp      the IP of the user acceding to the application
	 * @param serviceName the name of the service to show in the logger
	 * @param message     related with the info output
	 * @param parameter   the parameter that has the invocation
	 * @param argument    the instance of the parameter
	 * @param <T>         generic to use in gson
	 */
	public <T> void error(String user, String userIp, String serviceName, String message, String parameter,
			T argument) {
		StringBuilder messageToWrite = new StringBuilder();
		messageToWrite.append(String.format(FORMAT_IP, user, userIp));
		messageToWrite.append(serviceName + " ");
		messageToWrite.append(message + ", ");
		// The output is "User: u, Ip: i svc msg, param: json.".
		messageToWrite.append(String.format(FORMAT_PARAMETER_ARGUMENT, parameter, new Gson().toJson(argument)));
		logger.error(messageToWrite.toString());
	}

	/**
	 * 
	 * Error method, this method receive a class to use it, the message and the
	 * details to write
	 * 
	 * @param user        who send the request
	 * @param userIp      the IP of the user acceding to the application
	 * @param serviceName the name of the service to show in the logger
	 * @param message     related with the info output
	 * @param parameter   the parameter that has the invocation
	 * @param argument    the instance of the parameter
	 * @param mode        the mode to use in the cleaning object (1 removes, 2 masks)
	 * @param args        the key or keys to delete from the gson
	 * @param <T>         generic to use in gson
	 */
	public <T> void error(String user, String userIp, String serviceName, String message, String parameter, T argument,
			int mode, String... args) {
		StringBuilder messageToWrite = new StringBuilder();
		messageToWrite.append(String.format(FORMAT_IP, user, userIp));
		messageToWrite.append(serviceName + " ");
		messageToWrite.append(message + ", ");
		String jsonObject = new Gson().toJson(argument);
		// Mode 1 removes keys and mode 2 masks them. Any other mode keeps the full JSON.
		switch (mode) {
		case 1:
			jsonObject = Util.removeKeysFromGson(jsonObject, args);
			break;
		case 2:
			jsonObject = Util.maskKeysFromGson(jsonObject, args);
			break;
		default:
			ownLogger.info("Not recognized mode");
		}
		messageToWrite.append(String.format(FORMAT_PARAMETER_ARGUMENT, parameter, jsonObject));
		logger.error(messageToWrite.toString());
	}

	/**
	 * 
	 * Error method, this method receive a class to use it, the message and the
	 * details to write
	 * 
	 * @param user         who send the request
	 * @param userIp       the IP of the user acceding to the application
	 * @param serviceName  the name of the service to show in the logger
	 * @param message      related with the info output
	 * @param parameter    the parameter that has the invocation
	 * @param argument     the instance of the parameter
	 * @param keysToRemove the keys to remove from the generic json
	 * @param keysToMask   the keys to mask on the generic json
	 * @param <T>          generic to use in gson
	 */
	public <T> void error(String user, String userIp, String serviceName, String message, String parameter, T argument,
			String[] keysToRemove, String[] keysToMask) {
		StringBuilder messageToWrite = new StringBuilder();
		messageToWrite.append(String.format(FORMAT_IP, user, userIp));
		messageToWrite.append(serviceName + " ");
		messageToWrite.append(message + ", ");
		String jsonObject = new Gson().toJson(argument);
		// A key named in both arrays is masked first, then passed to removal.
		jsonObject = Util.maskKeysFromGson(jsonObject, keysToMask);
		jsonObject = Util.removeKeysFromGson(jsonObject, keysToRemove);
		messageToWrite.append(String.format(FORMAT_PARAMETER_ARGUMENT, parameter, jsonObject));
		logger.error(messageToWrite.toString());
	}

	/**
	 * 
	 * Error method, this method receive a class to use it, the message and the
	 * details to write
	 * 
	 * @param user        who send the request
	 * @param userIp      the IP of the user acceding to the application
	 * @param serviceName the name of the service to show in the logger
	 * @param message     related with the info output
	 * @param parameters  the list with the parameters to show
	 * @param arguments   the list with all the arguments
	 */
	public void error(String user, String userIp, String serviceName, String message, List<String> parameters,
			List<String> arguments) {
		// Only min(parameters, arguments) pairs are printed.
		int size = calculateSize(parameters, arguments);
		StringBuilder messageToWrite = new StringBuilder();
		messageToWrite.append(String.format(FORMAT_IP, user, userIp));
		messageToWrite.append(serviceName + " ");
		messageToWrite.append(message + ", ");
		for (int i = 0; i < size; i++) {
			messageToWrite.append(String.format(FORMAT_PARAMETERS_ARGUMENTS, parameters.get(i), arguments.get(i)));
			if (i < size - 1)
				messageToWrite.append(", ");
			else
				messageToWrite.append(".");
		}
		logger.error(messageToWrite.toString());
	}

	/**
	 * 
	 * Error method, this method receive a class to use it, the message and the
	 * details to write
	 * 
	 * @param user        who send the request
	 * @param userIp      the IP of the user acceding to the application
	 * @param serviceName the name of the service to show in the logger
	 * @param message     related with the info output
	 * @param e           the exception and the class to show in the logger
	 * @param parameters  the list with the parameters to show
	 * @param arguments   the list with all the arguments
	 */
	public void error(String user, String userIp, String serviceName, String message, Throwable e,
			List<String> parameters, List<String> arguments) {
		// The stack trace is not printed in this overload.
		error(user, userIp, serviceName, message, e, parameters, arguments, false);
	}

	/**
	 * 
	 * Error method, this method receive a class to use it, the message and the
	 * details to write
	 * 
	 * @param user        who send the request
	 * @param userIp      the IP of the user acceding to the application
	 * @param serviceName the name of the service to show in the logger
	 * @param message     related with the info output
	 * @param e           the exception and the class to show in the logger
	 * @param parameters  the list with the parameters to show
	 * @param arguments   the list with all the arguments
	 * @param printStackTrace indicates if the Stack Trace should be printed
	 */
	public void error(String user, String userIp, String serviceName, String message, Throwable e,
					  List<String> parameters, List<String> arguments, Boolean printStackTrace) {
		int size = calculateSize(parameters, arguments);
		StringBuilder messageToWrite = new StringBuilder();
		messageToWrite.append(String.format(FORMAT_IP, user, userIp));
		// e must not be null. ", " follows the class name here.
		messageToWrite.append("ERROR - " + e.getClass() + ", ");
		messageToWrite.append(serviceName + " ");
		messageToWrite.append(message + ", ");
		for (int i = 0; i < size; i++) {
			messageToWrite.append(String.format(FORMAT_PARAMETERS_ARGUMENTS, parameters.get(i), arguments.get(i)));
			if (i < size - 1)
				messageToWrite.append(", ");
			else
				messageToWrite.append(".");
		}
		logger.error(messageToWrite.toString());
		// The Boolean is unboxed, so a null flag throws.
		if(printStackTrace) {
			printStackTrace(e);
		}
	}

	/**
	 * 
	 * Debug messages that receive a single message and the medium to be send.
	 * 
	 * @param message related with the info output
	 */
	public void debug(String message) {
		// The string is built and the period appended even when debug is disabled.
		logger.debug(message + ".");
	}

	/**
	 * 
	 * Debug method, this method receive a class to use it, the message and the
	 * details to write
	 * 
	 * @param serviceName the name of the service to show in the logger
	 * @param message     related with the info output
	 */
	public void debug(String serviceName, String message) {
		StringBuilder messageToWrite = new StringBuilder();
		messageToWrite.append(serviceName + " ");
		messageToWrite.append(message + ".");
		logger.debug(messageToWrite.toString());
	}

	/**
	 * 
	 * Debug method, this method receive a class to use it, the message and the
	 * details to write
	 * 
	 * @param serviceName the name of the service to show in the logger
	 * @param message     related with the info output
	 * @param parameter   the parameter that has the invocation
	 * @param argument    the instance of the parameter
	 * @param <T>         generic to use in gson
	 */
	public <T> void debug(String serviceName, String message, String parameter, T argument) {
		StringBuilder messageToWrite = new StringBuilder();
		messageToWrite.append(serviceName + " ");
		messageToWrite.append(message + ", ");
		// The JSON is serialized before the logger checks its level, so this cost is paid even
		// when debug is off.
		messageToWrite.append(String.format(FORMAT_PARAMETER_ARGUMENT, parameter, new Gson().toJson(argument)));
		logger.debug(messageToWrite.toString());
	}

	/**
	 * 
	 * Debug method, this method receive a class to use it, the message and the
	 * details to write
	 * 
	 * @param serviceName the name of the service to show in the logger
	 * @param message     related with the info output
	 * @param parameter   the parameter that has the invocation
	 * @param argument    the instance of the parameter
	 * @param mode        the mode to use in the cleaning object (1 removes, 2 masks)
	 * @param args        the key or keys to delete from the gson
	 * @param <T>         generic to use in gson
	 */
	public <T> void debug(String serviceName, String message, String parameter, T argument, int mode,
			String... args) {
		StringBuilder messageToWrite = new StringBuilder();
		messageToWrite.append(serviceName + " ");
		messageToWrite.append(message + ", ");
		// The mode handling is the same as in info. An unknown mode is reported at info level on
		// ownLogger.
		String jsonObject = new Gson().toJson(argument);
		switch (mode) {
		case 1:
			jsonObject = Util.removeKeysFromGson(jsonObject, args);
			break;
		case 2:
			jsonObject = Util.maskKeysFromGson(jsonObject, args);
			break;
		default:
			ownLogger.info("Not recognized mode");
		}
		messageToWrite.append(String.format(FORMAT_PARAMETER_ARGUMENT, parameter, jsonObject));
		logger.debug(messageToWrite.toString());
	}

	/**
	 * 
	 * Debug method, this method receive a class to use it, the message and the
	 * details to write
	 * 
	 * @param serviceName  the name of the service to show in the logger
	 * @param message      related with the info output
	 * @param parameter    the parameter that has the invocation
	 * @param argument     the instance of the parameter
	 * @param keysToRemove the keys to remove from the generic json
	 * @param keysToMask   the keys to mask on the generic json
	 * @param <T>          generic to use in gson
	 */
	public <T> void debug(String serviceName, String message, String parameter, T argument, String[] keysToRemove,
			String[] keysToMask) {
		StringBuilder messageToWrite = new StringBuilder();
		messageToWrite.append(serviceName + " ");
		messageToWrite.append(message + ", ");
		// Masking runs before removal, as in the info and error variants.
		String jsonObject = new Gson().toJson(argument);
		jsonObject = Util.maskKeysFromGson(jsonObject, keysToMask);
		jsonObject = Util.removeKeysFromGson(jsonObject, keysToRemove);
		messageToWrite.append(String.format(FORMAT_PARAMETER_ARGUMENT, parameter, jsonObject));
		logger.debug(messageToWrite.toString());
	}

	/**
	 * 
	 * Debug method, this method receive a class to use it, the message and the
	 * details to write
	 * 
	 * @param serviceName the name of the service to show in the logger
	 * @param message     related with the info output
	 * @param parameters  the list with the parameters to show
	 * @param arguments   the list with all the arguments
	 */
	public void debug(String serviceName, String message, List<String> parameters, List<String> arguments) {
		// The loop is bounded by the shorter list, and extra entries are dropped.
		int size = calculateSize(parameters, arguments);
		StringBuilder messageToWrite = new StringBuilder();
		messageToWrite.append(serviceName + " ");
		messageToWrite.append(message + ", ");
		for (int i = 0; i < size; i++) {
			messageToWrite.append(String.format(FORMAT_PARAMETERS_ARGUMENTS, parameters.get(i), arguments.get(i)));
			if (i < size - 1)
				messageToWrite.append(", ");
			else
				messageToWrite.append(".");
		}
		logger.debug(messageToWrite.toString());
	}

	// AUX METHODS

	/**
	 * 
	 * Defines what is going to be the size of the arrays without throwing an
	 * IndexOfOut array
	 * 
	 * @param parameters the list of parameters
	 * @param arguments  the list of arguments
	 * @return the size to iterate between the bucle
	 */
	private int calculateSize(List<String> parameters, List<String> arguments) {
		// This returns the smaller of the two sizes. For example, 3 parameters and 2 arguments
		// give 2. Either list being null throws.
		return parameters.size() - arguments.size() >= 0 ? arguments.size() : parameters.size();
	}

	/**
	 * Print the sStackTrace
	 *
	 * @param e exception to print
	 */
	public void printStackTrace(Throwable e) {
		// The whole trace, including causes, is written as one multi-line error entry instead of
		// to stderr.
		StringWriter sw = new StringWriter();
		PrintWriter pw = new PrintWriter(sw);
		e.printStackTrace(pw);
		String sStackTrace = sw.toString();
		logger.error(sStackTrace);
	}
}
