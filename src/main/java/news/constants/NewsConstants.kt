/*
 * Holds one file-private string constant that nothing outside this file can see.
 */
package news.constants

private const val PARAM_KEY = "param"
