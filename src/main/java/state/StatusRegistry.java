package state;

import status.Statuses.Status;

import java.util.HashMap;

public class StatusRegistry {
   private static HashMap<String, Status> statusMap;
   private static String currentName;
   private static String defaultName;

   public StatusRegistry() {
   }

   public static void register(String statusName, String status) {
      if(statusMap == null) {
         statusMap = new HashMap<>();
      }

      statusMap.put(statusName, Status.valueOf(status));
   }

   public static Status getStatus(String statusName) {
      return lookupStatus(statusName);
   }

   public static void setDefaultName(String defName) {
      defaultName = defName;
   }

   public static void setCurrentName(String currName) {
      currentName = currName;
   }

   public static boolean isReady() {
      return getCurrentStatus() == Status.READY;
   }

   public static boolean isReady(String statusName) {
      return getStatus(statusName) == Status.READY;
   }

   public static String getCurrentName() {
      return currentName;
   }

   public static Status getCurrentStatus() {
      return currentName == null?Status.NOT_AVAILABLE:getStatus(currentName);
   }

   public static String getDefaultName() {
      return defaultName;
   }

   public static void reset() {
      statusMap = null;
      currentName = null;
   }

   private static Status lookupStatus(String statusName) {
      return statusMap != null && statusMap.containsKey(statusName)?statusMap.get(statusName):Status.NOT_AVAILABLE;
   }
}
