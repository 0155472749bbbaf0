/*
 * Supplies random sample values for test data, such as names, places, contact details, companies,
 * quotes and excuses. A static initializer loads each category once from a properties resource on
 * the system class path into a static list. Every public method draws from one of these lists
 * through ListUtil, returning either one value or a requested number of values. Loading the class
 * first initializes its superclass, which creates an Info instance and so runs that class's static
 * block.
 */
package org.drameno.factory;

import java.io.InputStream;
import java.util.Enumeration;
import java.util.LinkedList;
import java.util.List;
import java.util.Properties;

import org.apache.log4j.Logger;
import org.drameno.util.ListUtil;

public class DataGenerator extends QAToolsFactory {

  private static Logger logger = Logger.getLogger(DataGenerator.class);
  
  /**
   * Combined pool of male names followed by female names, built in the static block after both
   * source lists are loaded.
   */
  private static  List<String> firstnames;
  private static  List<String> malenames;
  private static  List<String> femalenames;
  private static  List<String> lastnames;
  private static  List<String> cities;
  private static  List<String> countries;
  private static  List<String> emails;
  private static  List<String> phones;
  private static  List<String> street_addresses;
  private static  List<String> companies;
  private static  List<String> departments;
  private static  List<String> quotes;
  private static  List<String> excuses;

  static {    
    try {
      // Each list is assigned in turn; if a statement here throws, the catch below prints the
      // trace and every list not yet assigned stays null.
      malenames = getLines("firstnames.male.txt");
      femalenames = getLines("firstnames.female.txt");
      lastnames = getLines("lastnames.txt");
      cities = getLines("cities.txt");
      countries = getLines("countries.txt");
      emails = getLines("emails.txt");
      phones = getLines("phones.txt");
      street_addresses = getLines("street-addresses.txt");
      companies = getLines("companies.txt");
      departments = getLines("departments.txt");
      quotes = getLines("quotes.txt");
      excuses = getLines("excuses.txt");
      
      // Filled only after both gender lists exist, so their loads must stay above this; a name
      // present in both files appears twice here.
      firstnames = new LinkedList();
      firstnames.addAll(malenames);
      firstnames.addAll(femalenames);
   
      
      // Counts are logged only at debug level and are zero for any resource that failed to load.
      logger.debug("Loaded first names - " + firstnames.size());
      logger.debug("Loaded male names - " + malenames.size());
      logger.debug("Loaded female names - " + femalenames.size());
      logger.debug("Loaded last names - " + lastnames.size());
      logger.debug("Loaded cities - " + cities.size());
      logger.debug("Loaded countries - " + countries.size());
      logger.debug("Loaded emails - " + emails.size());
      logger.debug("Loaded phones - " + phones.size());
      logger.debug("Loaded street-addresses - " + street_addresses.size());
      logger.debug("Loaded companies - " + companies.size());
      logger.debug("Loaded departments - " + departments.size());
      logger.debug("Loaded quotes - " + quotes.size());
      logger.debug("Loaded excuses - " + excuses.size());
      
      
    } catch (Exception ex) {
      ex.printStackTrace();
    }
  }

  
  
  // Loads a classpath properties resource and returns its values
  private static List<String> getLines(String fn) {
    // A fresh list is built per call and is returned empty when the resource is missing or
    // unreadable, because the catch below swallows the error.
    List<String> lines = new LinkedList<String>();

    Properties p = new Properties();
    // A missing resource yields a null stream, so load throws, the trace is printed and the empty
    // list is returned; try-with-resources skips closing a null stream.
    try (InputStream in = ClassLoader.getSystemResourceAsStream(fn)) {
      p.load(in);
      // Only values are collected and keys are dropped; entries come out in the Properties table's
      // own order rather than file order, and a repeated key keeps just its last value.
      Enumeration<Object> values = p.elements();
      while (values.hasMoreElements()) {
        String s = values.nextElement().toString();
        lines.add(s);
      }
    } catch (Exception ex) {
      ex.printStackTrace();
    }

    return lines;
  }

  
  /**
   * Draws from the combined male and female pool, the same pool the plural form below uses.
   */
  public static String getRandomFirstname() {
    return ListUtil.getRandom(firstnames);
  }
  
  public static List<String> getRandomFirstnames(int num) {
    return ListUtil.getRandoms(firstnames, num);
  }
  
  public static String getRandomMaleFirstname() {
    return ListUtil.getRandom(malenames);
  }

  public static List<String> getRandomMaleFirstnames(int num) {
    return ListUtil.getRandoms(malenames, num);
  }

  public static String getRandomFemaleFirstname() {
    return ListUtil.getRandom(femalenames);
  }

  public static List<String> getRandomFemaleFirstnames(int num) {
    return ListUtil.getRandoms(femalenames, num);
  }

  public static String getRandomLastname() {
    return ListUtil.getRandom(lastnames);
  }

  public static List<String> getRandomLastnames(int num) {
    return ListUtil.getRandoms(lastnames, num);
  }
  
  public static String getRandomCity() {
    return ListUtil.getRandom(cities);
  }

  public static List<String> getRandomCities(int num) {
    return ListUtil.getRandoms(cities, num);
  }

  public static String getRandomCountry() {
    return ListUtil.getRandom(countries);
  }

  public static List<String> getRandomCountires(int num) {
    return ListUtil.getRandoms(countries, num);
  }

  public static String getRandomEmail() {
    return ListUtil.getRandom(emails);
  }

  public static List<String> getRandomEmails(int num) {
    return ListUtil.getRandoms(emails, num);
  }

  public static String getRandomPhone() {
    return ListUtil.getRandom(phones);
  }

  public static List<String> getRandomPhones(int num) {
    return ListUtil.getRandoms(phones, num);
  }
  
  public static String getRandomStreetAddress() {
    return ListUtil.getRandom(street_addresses);
  }

  public static List<String> getRandomStreetAddresses(int num) {
    return ListUtil.getRandoms(street_addresses, num);
  }

  public static String getRandomCompany() {
    return ListUtil.getRandom(companies);
  }

  public static List<String> getRandomCompanies(int num) {
    return ListUtil.getRandoms(companies, num);
  }

  public static String getRandomDepartment() {
    return ListUtil.getRandom(departments);
  }

  public static List<String> getRandomDepartments(int num) {
    return ListUtil.getRandoms(departments, num);
  }
  
  public static String getRandomQuote() {
    return ListUtil.getRandom(quotes);
  }

  public static List<String> getRandomQuotes(int num) {
    return ListUtil.getRandoms(quotes, num);
  }

  public static String getRandomExcuse() {
    return ListUtil.getRandom(excuses);
  }

  public static List<String> getRandomExcuses(int num) {
    return ListUtil.getRandoms(excuses, num);
  }
  
  
}
