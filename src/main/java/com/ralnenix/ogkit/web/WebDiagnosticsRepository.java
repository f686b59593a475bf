package com.ralnenix.ogkit.web;

/**
 * Interface for accessing web diagnostics data.
 * Contains info relevant to understanding web app specific behavior.
 */
public interface WebDiagnosticsRepository {}
