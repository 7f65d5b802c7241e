package cn.thinkingdata.android;

public final class R {
   private R() {}

   /**
    *
    * Thinkingdata analytics Ids
    *
    */
   public static final class id   {


       public static final int thinking_analytics_tag_view_value = 2131296446;
       public static final int thinking_analytics_tag_view_fragment_name = 2131296441;
       public static final int thinking_analytics_tag_view_id = 2131296442;
       public static final int thinking_analytics_tag_view_ignored = 2131296443;
       public static final int thinking_analytics_tag_view_onclick_timestamp = 2131296444;
       public static final int thinking_analytics_tag_view_properties = 2131296445;

       private id() {}
   }
   /**
    *
    * Thinkingdata String values
    *
    */
   public static final class string {
       private string() {}
       public static final int app_name = 2131623964;

   }
}
