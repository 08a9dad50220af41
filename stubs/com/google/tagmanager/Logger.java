// Stand-in for Google Tag Manager v3: the tag manager's log level.
package com.google.tagmanager;

public class Logger
{
	public enum LogLevel { VERBOSE, ERROR }

	private LogLevel logLevel = LogLevel.ERROR;

	public void setLogLevel(LogLevel level)
	{
		logLevel = level;
	}

	public LogLevel getLogLevel()
	{
		return logLevel;
	}
}
