/*
 * Inspects the current thread's call stack to report where a check was made: either the nearest
 * enclosing test or setup method, or the frame a fixed depth above the caller.
 * getCallerTestMethodDetails walks frames innermost first and stops at the first one that
 * isTestMethodByAnnotation or isTestMethodByName accepts, returning placeholder values if none
 * does. Results are plain String arrays, which log can print through log4j when the shared logInfo
 * flag is on. All members are static and the constructor is private, so the class is never
 * instantiated.
 */
package org.drameno.validator;

import java.lang.annotation.Annotation;
import java.lang.reflect.Method;

import org.apache.log4j.Logger;

public class StackUnwinder {
    private static Logger logger = Logger.getLogger(StackUnwinder.class);
    /**
     * Shared switch for log; it starts false, so log prints nothing until a caller sets it true.
     */
    public static boolean    logInfo = false;

    private static final String TEST_METHOD_NAME_PREFIX = "test";
    private static final String SETUP_METHOD_NAME_PREFIX = "setUp";
    private static final String ONE_TIME_SETUP_METHOD_NAME_PREFIX = "oneTimeSetup";
    
    private static final String JUNIT_TEST_ANNOTATION_NAME = "org.junit.Test";
    private static final String JUNIT_BEFORE_ANNOTATION_NAME = "org.junit.Before";
    private static final String JUNIT_BEFORE_CLASS_ANNOTATION_NAME = "org.junit.BeforeClass";
    private static final String JUNIT_AFTER_ANNOTATION_NAME = "org.junit.After";
    private static final String JUNIT_AFTER_CLASS_ANNOTATION_NAME = "org.junit.AfterClass";
 
    private static final String TESTNG_TEST_ANNOTATION_NAME = "org.testng.annotations.Test";

    private static final String TESTNG_BEFORE_CLASS_ANNOTATION_NAME = "org.testng.annotations.BeforeClass";
    private static final String TESTNG_BEFORE_GROUPS_ANNOTATION_NAME = "org.testng.annotations.BeforeGroups";
    private static final String TESTNG_BEFORE_METHOD_ANNOTATION_NAME = "org.testng.annotations.BeforeMethod";
    private static final String TESTNG_BEFORE_SUITE_ANNOTATION_NAME = "org.testng.annotations.BeforeSuite";
    private static final String TESTNG_BEFORE_TEST_ANNOTATION_NAME = "org.testng.annotations.BeforeTest";
    
    private static final String TESTNG_AFTER_CLASS_ANNOTATION_NAME = "org.testng.annotations.AfterClass";
    private static final String TESTNG_AFTER_GROUPS_ANNOTATION_NAME = "org.testng.annotations.AfterGroups";
    private static final String TESTNG_AFTER_METHOD_ANNOTATION_NAME = "org.testng.annotations.AfterMethod";
    private static final String TESTNG_AFTER_SUITE_ANNOTATION_NAME = "org.testng.annotations.AfterSuite";
    private static final String TESTNG_AFTER_TEST_ANNOTATION_NAME = "org.testng.annotations.AfterTest";
    
    /**
     * Placeholders returned by getCallerTestMethodDetails when no stack frame qualifies as a test
     * or setup method.
     */
    private static final String DEFAULT_TC_PACKAGE = "default.testcase.package";
    private static final String DEFAULT_TC_SUITE = "defaultSuite";
    private static final String DEFAULT_TC_NAME = "defaultTestcaseName";
    private static final String DEFAULT_TC_LINE = "-1";
    
    /**
     * Placeholders for getActualCallerDetails; all three are overwritten from stack frame 3 before
     * that method returns.
     */
    private static final String DEFAULT_ACTUAL_PACKAGE = "default.actual.package";
    private static final String DEFAULT_ACTUAL_NAME = "defaultActualMethodName";
    private static final String DEFAULT_ACTUAL_LINE = "-1";


    /**
     * Private so the all-static class cannot be instantiated.
     */
    private StackUnwinder () {
    };

    /**
     * Returns {package, simple class name, method name, line number} of the innermost frame that
     * is a test or lifecycle method, or the DEFAULT_TC_* values if there is none.
     */
    public static String[] getCallerTestMethodDetails() {
        String[] stackDetails = new String[4];
        stackDetails[0] = DEFAULT_TC_PACKAGE;
        stackDetails[1] = DEFAULT_TC_SUITE;
        stackDetails[2] = DEFAULT_TC_NAME;
        stackDetails[3] = DEFAULT_TC_LINE;

        StackTraceElement[] stackTrace = Thread.currentThread().getStackTrace();

        // Frames run innermost first, starting with Thread.getStackTrace and this method, so the
        // nearest enclosing test method wins and outer frames such as the test runner are never
        // reached after a match.
        for (StackTraceElement stackTraceElement : stackTrace) {

            if (isTestMethodByAnnotation(stackTraceElement) || isTestMethodByName(stackTraceElement)) {
                String[] parts = stackTraceElement.getClassName().split("\\.");

                String suite = parts[parts.length - 1];

                // Example: com.acme.LoginTest splits to suite LoginTest and pack com.acme; a class
                // in the default package has no dot to remove, so pack equals the class name.
                String pack = stackTraceElement.getClassName().replace("." + suite, "");
                String testCaseName = stackTraceElement.getMethodName();
                // getLineNumber is negative when the frame carries no line information.
                String linenum = "" + stackTraceElement.getLineNumber();
                stackDetails[0] = pack;
                stackDetails[1] = suite;
                stackDetails[2] = testCaseName;
                stackDetails[3] = linenum;
                break;
            }

        }
        return stackDetails;
    }

    /**
     * Gets the details of the actual caller, without regard for what test framework is being used.
     * 
     * @return an array of class name, method name and line number of the caller
     */
    public static String[] getActualCallerDetails() {
        String[] stackDetails = new String[3];
        stackDetails[0] = DEFAULT_ACTUAL_PACKAGE;
        stackDetails[1] = DEFAULT_ACTUAL_NAME;
        stackDetails[2] = DEFAULT_ACTUAL_LINE;

        // With the usual frame layout, index 0 is Thread.getStackTrace, 1 is this method and 2 its
        // direct caller, so index 3 is whoever called that caller; element 0 is the fully
        // qualified class name, not a package.
        StackTraceElement[] stackTrace = Thread.currentThread().getStackTrace();

        // FIXME this is fragile and depends on this method being called
        // from the expected depth of the stack
        String actualCallingClass = stackTrace[3].getClassName();
        String actualCallingMethod = stackTrace[3].getMethodName();
        String actualCallingLine = "" + stackTrace[3].getLineNumber();
        stackDetails[0] = actualCallingClass;
        stackDetails[1] = actualCallingMethod;
        stackDetails[2] = actualCallingLine;

        return stackDetails;
    }

    /**
     * Loads the frame's class by name and reports whether any public method with the same name
     * carries a JUnit or TestNG test or before/after annotation; overloads are not told apart, and
     * any exception, such as a class the loader cannot find, yields false.
     */
    private static boolean isTestMethodByAnnotation(StackTraceElement stackTraceElement) {
        String className = stackTraceElement.getClassName();
        String methodName = stackTraceElement.getMethodName();

        Method[] methods;
        try {
            Class<?> clazz = Class.forName(className);
            // getMethods lists only public methods, inherited ones included, so a non-public
            // annotated method is not found here and is left to the name check.
            methods = clazz.getMethods();

            for (Method method : methods) {
                method.setAccessible(true);
                if (method.getName().equals(methodName)) {
                    Annotation[] annotations = method.getAnnotations();
                    for (Annotation annotation : annotations) {

                        // Annotations are compared by fully qualified name, so neither JUnit nor
                        // TestNG has to be on the classpath for this class to load.
                        String annotationName = annotation.annotationType().getName();

                        // JUNIT
                        if (JUNIT_TEST_ANNOTATION_NAME.equals(annotationName) || 
                        	(JUNIT_BEFORE_ANNOTATION_NAME.equals(annotationName) || 
                          	JUNIT_BEFORE_CLASS_ANNOTATION_NAME.equals(annotationName)) ||
                            (JUNIT_AFTER_ANNOTATION_NAME.equals(annotationName) || 
                        	JUNIT_AFTER_CLASS_ANNOTATION_NAME.equals(annotationName))) {
                            return true;
                        }
                          
                        // TESTNG
                        if ((TESTNG_TEST_ANNOTATION_NAME.equals(annotationName)) || 
                        	(TESTNG_BEFORE_CLASS_ANNOTATION_NAME.equals(annotationName) || 
                        	TESTNG_BEFORE_GROUPS_ANNOTATION_NAME.equals(annotationName) ||
                        	TESTNG_BEFORE_METHOD_ANNOTATION_NAME.equals(annotationName) ||
                        	TESTNG_BEFORE_SUITE_ANNOTATION_NAME.equals(annotationName) ||
                        	TESTNG_BEFORE_TEST_ANNOTATION_NAME.equals(annotationName))
                        	
                            ||
                            (TESTNG_AFTER_CLASS_ANNOTATION_NAME.equals(annotationName) || 
                            TESTNG_AFTER_GROUPS_ANNOTATION_NAME.equals(annotationName) ||
                            TESTNG_AFTER_METHOD_ANNOTATION_NAME.equals(annotationName) ||
                            TESTNG_AFTER_SUITE_ANNOTATION_NAME.equals(annotationName) ||
                            TESTNG_AFTER_TEST_ANNOTATION_NAME.equals(annotationName))
                            ) {
                            return true;
                        }

                    }
                }
            }
        } catch (Exception e) {
            return false;
        }
        return false;
    }

    /**
     * Case-sensitive prefix test: testLogin, setUpDb and oneTimeSetupAll match, while setup and
     * Test do not.
     */
    private static boolean isTestMethodByName(StackTraceElement stackTraceElement) {
        String methodName = stackTraceElement.getMethodName();
        return (methodName.startsWith(TEST_METHOD_NAME_PREFIX) ||
        		methodName.startsWith(SETUP_METHOD_NAME_PREFIX) ||
        		methodName.startsWith(ONE_TIME_SETUP_METHOD_NAME_PREFIX));
    }

    public static void log(String[] stackDetails) {
        if (!logInfo) {
            return ;
        }
        if ((stackDetails == null) || (stackDetails.length == 0)) {
            return ;
        }
        // Each element, null included, is followed by a comma and space, so {a, b} logs as "a, b,
        // ".
        String s = "";
        for (int i = 0; i < stackDetails.length; i++) {
            s += stackDetails[i] + ", ";
        }
        logger.info(s);
        return ;
    }
}
